/*
 * Drives view animations and TMDB logo loading. collapse and expand animate a view's layout height
 * at one density-independent pixel per millisecond, while the guideline methods tween a
 * ConstraintLayout Guideline's percent over 500 ms through small update helpers. The poster
 * methods query the TMDB API through ApiRequest, and each callback object carries state between
 * its own calls: onResponse picks the first English non-SVG logo, then onSuccess either loads it
 * with Glide or clears the image and shows fallback text. searchShowPoster chains a search request
 * into loadShowPoster, so a name-based lookup costs two requests.
 */
package app.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.bumptech.glide.Glide
import com.purpleplayer.iptv.android.models.MediaInfoModel
import com.purpleplayer.iptv.android.utils.UtilMethods
import requests.RequestBody
import java.io.InputStream
import java.util.HashMap
import callbacks.ResponseCallback
import org.json.JSONArray
import org.json.JSONObject
import requests.ApiRequest

/**
 * Holds no state of its own; every method works only on the views and context passed in, so one
 * instance can serve many screens.
 */
class PreviewHelper {

    /**
     * Shrinks v from its current measured height to zero, then hides it; the start height is read
     * once before the animation so every frame scales from the same value.
     */
    fun collapse(v: View) {
        val prevHeight: Int = v.getMeasuredHeight()
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // On the final frame the view is set GONE instead of being given height 0, so it
                // stops taking part in layout.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    val lp: ViewGroup.LayoutParams = v.layoutParams
                    // Example: prevHeight 300 at interpolatedTime 0.25 gives 300 - 75 = 225 px.
                    lp.height = (prevHeight - (prevHeight * interpolatedTime).toInt())
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // 1dp/ms
        a.setDuration((prevHeight / v.context.resources.displayMetrics.density).toLong())
        // The duration above is the height in dp used as milliseconds: 300 px at density 2.0 gives
        // 150 ms, with toLong truncating any fraction.
        v.startAnimation(a)
    }

    /**
     * Measures v at its parent's exact width with unbounded height to learn its full content
     * height, grows it from 1 px to that height, then hands sizing back to WRAP_CONTENT. The
     * parent must be a View or the cast throws.
     */
    fun expand(v: View) {
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight: Int = v.getMeasuredHeight()

        // The height is set to 1 px before the view becomes visible, so it appears almost
        // collapsed rather than at its previous layout height.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // Ends on WRAP_CONTENT instead of the measured pixel value, so later content
                // changes can still resize the view; targetHeight 240 at interpolatedTime 0.5
                // gives 120 px.
                v.layoutParams.height = if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // 1dp/ms
        a.setDuration((targetHeight / v.context.resources.displayMetrics.density).toLong())
        // Same 1 dp per ms rule as collapse: 240 px at density 3.0 gives 80 ms.
        v.startAnimation(a)
    }

    /**
     * Moves the guideline from 50% to 0% of its parent over 500 ms; it always starts at 0.5
     * whatever the current percent is, so a guideline placed elsewhere jumps on the first frame.
     */
    fun collapseGuideline(view: Guideline) {
        val collapseValueAnimator: ValueAnimator = ValueAnimator.ofFloat(0.5f, 0.0f)

        collapseValueAnimator.setDuration(500)
        collapseValueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        collapseValueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Each animation frame pushes the interpolated fraction into the guideline.
        collapseValueAnimator.addUpdateListener {
            updateCollapseGuideline(view, it)
        }

        collapseValueAnimator.start()

    }

    /**
     * Moves the guideline from 0% to 70% of its parent over 500 ms, starting at 0 regardless of
     * its current position, and hides viewDependent once the tween finishes.
     */
    fun expandGuideline(viewGuideline: Guideline, viewDependent: View) {
        val expandValueAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 0.7f)
        expandValueAnimator.setDuration(500)
        expandValueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        expandValueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // viewDependent is hidden only after the guideline reaches its end value, so it stays
            // visible during the move.
            override fun onAnimationEnd(animation: Animator) {
                viewDependent.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        expandValueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {
                viewDependent.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        expandValueAnimator.addUpdateListener {
            updateExpandGuideline(viewGuideline, it)
        }

        expandValueAnimator.start()
    }

    /**
     * The cast to Float holds because the animator was built with ofFloat; setGuidelinePercent
     * takes a fraction of the parent.
     */
    private fun updateCollapseGuideline(guideline: Guideline, animator: ValueAnimator) {
        val percent: Float = animator.getAnimatedValue() as Float
        guideline.setGuidelinePercent(percent)
    }

    /**
     * Same as updateCollapseGuideline; at a mid frame of expand, e.g. 0.35, the guideline sits at
     * 35% of the parent.
     */
    private fun updateExpandGuideline(guideline: Guideline, animator: ValueAnimator) {
        val percent: Float = animator.getAnimatedValue() as Float
        guideline.setGuidelinePercent(percent)
    }

    /**
     * Fetches the movie's TMDB record with its images and shows an English logo when one exists.
     * When tmdb_id is null nothing happens, not even the text fallback; with tvTitle null the
     * fallback only clears the image.
     */
    fun loadMoviePoster(
        modelDetails: MediaInfoModel,
        context: Context,
        imageView: ImageView,
        tvTitle: TextView? = null,
        text: String = ""
    ) {
        val tmdbId=modelDetails.tmdb_id
        if (tmdbId!=null){
            // append_to_response bundles images and release dates into this one response, so the
            // logos array arrives without a second request.
            val url =  "https://api.themoviedb.org/3/movie/$tmdbId"+"?api_key=YOUR_TMDB_API_KEY&append_to_response=images,release_dates"

                ApiRequest(context, 11011, url, null, object : ResponseCallback {
                    // Filled by onResponse and read by onSuccess; an empty string means no usable
                    // logo was found, which selects the text fallback.
                    var logoUrl: String = ""

                    override fun onResponse(response: String?) {
                        if (response != null && response.isNotEmpty()) {
                            val jsonObject = JSONObject(response)
                            if (jsonObject.has("images")) {
                                val images=jsonObject.getJSONObject("images")
                                if (images.getJSONArray("logos") != null) {
                                    val jsonArray = images.getJSONArray("logos")
                                    if (jsonArray.length() > 0) {
                                        // Walks logos in server order and stops at the first
                                        // match, so the first English raster logo wins; entries
                                        // without a language code are skipped.
                                        for (i in 0..< jsonArray.length()) {
                                            val imgObj = jsonArray.getJSONObject(i)
                                            if (imgObj.has("iso_639_1")) {
                                                val lang = imgObj.getString("iso_639_1")
                                                UtilMethods.log(
                                                    "NFChannelPreviewFrag",
                                                    "getTMDBInfo:  $lang"
                                                )
                                                if (lang == "en") {
                                                    if (imgObj.has("file_path")) {
                                                        // SVG files are passed over, so only raster images
                                                        // reach Glide.
                                                        if (!imgObj.getString("file_path")
                                                                .contains(".svg")
                                                        ) {
                                                            // file_path is appended directly to the
                                                            // original-size image base, with no separator added.
                                                            this.logoUrl =
                                                                "https://image.tmdb.org/t/p/original" + imgObj.getString(
                                                                    "file_path"
                                                                )
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        UtilMethods.log(
                                            "NFChannelPreviewFrag",
                                            "getTMDBInfo array length..: " + jsonArray.length()
                                        )
                                    }
                                }
                            }
                        }
                    }

                    override fun onErrorStream(errorStream: InputStream?) {
                    }

                    override fun onStart() {
                    }

                    override fun getHeaders(): HashMap<String, String>? {
                        return null
                    }

                    override fun onError(response: String?, responseCode: Int) {
                    }

                    override fun getRequestBody(): RequestBody? {
                        return null
                    }

                    override fun onSuccess() {
                        // Relies on onResponse having run first, since only it sets logoUrl; if it
                        // found nothing the fallback branch runs.
                        if (logoUrl.isNotEmpty()) {
                            Glide.with(context)
                                .load(logoUrl)
                                .into(imageView)

                        } else {
                            // Clearing removes any image Glide loaded earlier into this view, so
                            // an older logo is not left beside the fallback text.
                            Glide.with(context)
                                .clear(imageView)
                            tvTitle?.text = text

                        }

                    }
                }).execute()
        }
    }

    /**
     * Same flow as loadMoviePoster but against the TV endpoint, using showId as given with no null
     * or empty check; searchShowPoster calls it once it has resolved a name to an id.
     */
    fun loadShowPoster(
        showId: String,
        context: Context,
        imageView: ImageView,
        tvTitle: TextView? = null,
        text: String = ""
    ) {

        val url = "https://api.themoviedb.org/3/tv/$showId"+"?api_key=YOUR_TMDB_API_KEY&append_to_response=images,release_dates"

                ApiRequest(context, 11011, url, null, object : ResponseCallback {
                    // Same role as in loadMoviePoster: empty until an English non-SVG logo is
                    // found.
                    var logoUrl: String = ""

                    override fun onResponse(response: String?) {
                        if (response != null && response.isNotEmpty()) {
                            val jsonObject = JSONObject(response)
                            if (jsonObject.has("images")) {
                                val images=jsonObject.getJSONObject("images")
                                if (images.getJSONArray("logos") != null) {
                                    val jsonArray = images.getJSONArray("logos")
                                    if (jsonArray.length() > 0) {
                                        for (i in 0..< jsonArray.length()) {
                                            val imgObj = jsonArray.getJSONObject(i)
                                            if (imgObj.has("iso_639_1")) {
                                                val lang = imgObj.getString("iso_639_1")
                                                UtilMethods.log(
                                                    "NFChannelPreviewFrag",
                                                    "getTMDBInfo:  $lang"
                                                )
                                                if (lang == "en") {
                                                    if (imgObj.has("file_path")) {
                                                        if (!imgObj.getString("file_path")
                                                                .contains(".svg")
                                                        ) {
                                                            this.logoUrl =
                                                                "https://image.tmdb.org/t/p/original" + imgObj.getString(
                                                                    "file_path"
                                                                )
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        UtilMethods.log(
                                            "NFChannelPreviewFrag",
                                            "getTMDBInfo array length..: " + jsonArray.length()
                                        )
                                    }
                                }
                            }
                        }
                    }

                    override fun onErrorStream(errorStream: InputStream?) {
                    }

                    override fun onStart() {
                    }

                    override fun getHeaders(): HashMap<String, String>? {
                        return null
                    }

                    override fun onError(response: String?, responseCode: Int) {
                    }

                    override fun getRequestBody(): RequestBody? {
                        return null
                    }

                    override fun onSuccess() {
                        // A found logo goes into imageView; otherwise the image is cleared and
                        // text, empty by default, fills tvTitle.
                        if (logoUrl.isNotEmpty()) {
                            Glide.with(context)
                                .load(logoUrl)
                                .into(imageView)

                        } else {
                            Glide.with(context)
                                .clear(imageView)
                            tvTitle?.text = text

                        }

                    }
                }).execute()

    }

    /**
     * Resolves a series name to a TMDB show id with the search endpoint, then hands that id to
     * loadShowPoster. If the search yields no id or parsing throws, showId stays empty and nothing
     * is loaded or cleared.
     */
    fun searchShowPoster(
        seriesName: String,
        context: Context,
        imageView: ImageView,
        tvTitle: TextView? = null,
        text: String = ""
    ) {
        // seriesName is URL-encoded, so spaces, '&', '#' and non-ASCII letters stay in the query.
        val url = "https://api.themoviedb.org/3/search/tv?api_key=YOUR_TMDB_API_KEY&query=${Uri.encode(seriesName)}"
        // Local captured by the anonymous callback, so each call gets its own; onResponse writes
        // it and onSuccess reads it.
        var showId = ""
            ApiRequest(context, 11011, url, null, object : ResponseCallback {
                override fun onResponse(response: String?) {
                    try {
                        if (response == null || response.isEmpty()) {
                            return
                        }
                        val jsonObject = JSONObject(response)
                        // The type check keeps a non-array results value from being read as a
                        // list.
                        if (jsonObject.has("results") && jsonObject.get("results") is JSONArray) {
                            val jsonArray = jsonObject.getJSONArray("results")
                            if (jsonArray.length() > 0) {
                                for (i in 0..jsonArray.length()) {
                                    val result: JSONObject = jsonArray.getJSONObject(i)
                                    if (result.has("id")) {
                                        // getString also returns numeric ids as text, so an id of
                                        // 42 becomes "42" for the TV URL.
                                        showId = result.getString("id")
                                        break
                                    }
                                }
                            }
                        }

                    } catch (exception: Exception) {
                        // Any parse error is printed and swallowed, leaving showId empty so
                        // onSuccess skips the second request.
                        exception.printStackTrace()
                    }
                }

                override fun onErrorStream(errorStream: InputStream?) {

                }

                override fun onStart() {

                }

                override fun getHeaders(): HashMap<String, String>? {
                    return null
                }

                override fun onError(response: String?, responseCode: Int) {

                }

                override fun getRequestBody(): RequestBody? {
                    return null
                }

                override fun onSuccess() {
                    // Starts the second request with the same views and fallback text.
                    if (showId.isNotEmpty()){
                        loadShowPoster(showId,context,imageView,tvTitle,text)
                    }
                }
            }).execute()
    }
}
