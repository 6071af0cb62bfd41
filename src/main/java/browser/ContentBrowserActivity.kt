/*
 * Inflates the browse layout and selects HOME on the activity's ViewModel. Whenever the current
 * item changes, it hands a MediaInfoModel item and the preview views to a new PreviewHelper. Items
 * of other types leave the preview as it was.
 */
package browser

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.PreviewHelper
import app.ui.R
import app.ui.TopNavigateType
import com.purpleplayer.iptv.android.models.MediaInfoModel

/**
 * The launcher: the browse screen with its preview. It opens on HOME and shows the logo of the
 * selected title.
 */
class ContentBrowserActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_browser)
        val logo: ImageView = findViewById(R.id.preview_logo)!!
        val title: TextView = findViewById(R.id.preview_title)!!
        // Scoped to this activity, so LaunchedScreen's own ViewModelProvider lookup returns this
        // same instance.
        val viewModel = ViewModelProvider(this).get(ContentBrowserViewModel::class.java)
        viewModel.selectNavItem(TopNavigateType.HOME)
        viewModel.currentItemData.observe(this) { item ->
            if (item is MediaInfoModel) PreviewHelper().loadMoviePoster(item, this, logo, title)
        }
    }
}
