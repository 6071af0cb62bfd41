/*
 * Holds int identifiers grouped by kind into nested constant classes, plus attribute arrays with
 * index constants that name their slots. Each scalar is a static final int with a literal
 * initializer, so Java inlines it into every class that uses it, and changing a value means
 * recompiling those classes. The value ranges of the nested classes don't overlap. They rise from
 * AttrIds through BoolIds, ColorIds, DimenIds, ViewIds, LayoutIds, RawIds and StyleIds to
 * StringIds.
 */
package app.resources;

/**
 * Each nested class is static, so its constants are read as, for example,
 * Resources.ColorIds.colorItem01 with no instance of Resources; no class here declares a method.
 */
public final class Resources {

    /**
     * Attribute Ids.
     */
    public static final class AttrIds {

        /**
         * Several of these values reappear inside StyleableIds arrays: attrItem01 is
         * styleableGroupA[3], attrItem03 to attrItem08 are styleableGroupG[0] to [5], and
         * attrItem02 with attrItem09 to attrItem12 fill styleableGroupO[5] to [9]. The arrays
         * repeat the numbers rather than naming these fields, so a change here must be copied
         * there by hand.
         */
        public static final int attrItem01 = 2130968633;

        public static final int attrItem02 = 2130969219;

        public static final int attrItem03 = 2130969221;

        public static final int attrItem04 = 2130969222;

        public static final int attrItem05 = 2130969223;

        public static final int attrItem06 = 2130969224;

        public static final int attrItem07 = 2130969225;

        public static final int attrItem08 = 2130969226;

        public static final int attrItem09 = 2130969228;

        public static final int attrItem10 = 2130969229;

        public static final int attrItem11 = 2130969230;

        public static final int attrItem12 = 2130970219;

    }

    public static final class BoolIds {

        public static final int boolItem01 = 2131099678;

        public static final int boolItem02 = 2131099679;

        public static final int boolItem03 = 2131100460;

        public static final int boolItem04 = 2131100461;

    }

    /**
     * The names number straight through from 01 to 22, but the values form two consecutive runs:
     * 2131165351 to 2131165357 for items 01 to 07, and 2131166599 to 2131166613 for items 08 to
     * 22. A name's number therefore does not give its value.
     */
    public static final class ColorIds {

        public static final int colorItem01 = 2131165351;

        public static final int colorItem02 = 2131165352;

        public static final int colorItem03 = 2131165353;

        public static final int colorItem04 = 2131165354;

        public static final int colorItem05 = 2131165355;

        public static final int colorItem06 = 2131165356;

        public static final int colorItem07 = 2131165357;

        public static final int colorItem08 = 2131166599;

        public static final int colorItem09 = 2131166600;

        public static final int colorItem10 = 2131166601;

        public static final int colorItem11 = 2131166602;

        public static final int colorItem12 = 2131166603;

        public static final int colorItem13 = 2131166604;

        public static final int colorItem14 = 2131166605;

        public static final int colorItem15 = 2131166606;

        public static final int colorItem16 = 2131166607;

        public static final int colorItem17 = 2131166608;

        public static final int colorItem18 = 2131166609;

        public static final int colorItem19 = 2131166610;

        public static final int colorItem20 = 2131166611;

        public static final int colorItem21 = 2131166612;

        public static final int colorItem22 = 2131166613;

    }

    /**
     * The twelve values are consecutive, so dimenItemNN equals 2131231848 plus NN; for dimenItem05
     * that is 2131231848 + 5 = 2131231853.
     */
    public static final class DimenIds {

        public static final int dimenItem01 = 2131231849;

        public static final int dimenItem02 = 2131231850;

        public static final int dimenItem03 = 2131231851;

        public static final int dimenItem04 = 2131231852;

        public static final int dimenItem05 = 2131231853;

        public static final int dimenItem06 = 2131231854;

        public static final int dimenItem07 = 2131231855;

        public static final int dimenItem08 = 2131231856;

        public static final int dimenItem09 = 2131231857;

        public static final int dimenItem10 = 2131231858;

        public static final int dimenItem11 = 2131231859;

        public static final int dimenItem12 = 2131231860;

    }

    /**
     * Declaration order differs from value order: by value the lower-case items A to Z come first,
     * then UpperA to UpperZ, then A0 to O0, while the source lists them the other way round. All
     * 67 values are distinct.
     */
    public static final class ViewIds {

        /**
         * The A0 to O0 values all lie above viewItemUpperZ, starting one past it at 2131428584 + 1
         * = 2131428585, with uneven gaps after that.
         */
        public static final int viewItemA0 = 2131428585;

        public static final int viewItemB0 = 2131428749;

        public static final int viewItemC0 = 2131428750;

        public static final int viewItemD0 = 2131428936;

        public static final int viewItemE0 = 2131428937;

        public static final int viewItemF0 = 2131428938;

        public static final int viewItemG0 = 2131428939;

        public static final int viewItemH0 = 2131428943;

        public static final int viewItemI0 = 2131428945;

        public static final int viewItemJ0 = 2131428946;

        public static final int viewItemK0 = 2131428947;

        public static final int viewItemL0 = 2131428949;

        public static final int viewItemM0 = 2131428951;

        public static final int viewItemN0 = 2131429059;

        public static final int viewItemO0 = 2131429060;

        /**
         * UpperA to UpperG continue the lower-case run without a gap, from 2131427382 + 1 =
         * 2131427383 up to 2131427389; from UpperH on, the values skip ahead unevenly.
         */
        public static final int viewItemUpperA = 2131427383;

        public static final int viewItemUpperB = 2131427384;

        public static final int viewItemUpperC = 2131427385;

        public static final int viewItemUpperD = 2131427386;

        public static final int viewItemUpperE = 2131427387;

        public static final int viewItemUpperF = 2131427388;

        public static final int viewItemUpperG = 2131427389;

        public static final int viewItemUpperH = 2131427402;

        public static final int viewItemUpperI = 2131427404;

        public static final int viewItemUpperJ = 2131427408;

        public static final int viewItemUpperK = 2131427414;

        public static final int viewItemUpperL = 2131427415;

        public static final int viewItemUpperM = 2131427464;

        public static final int viewItemUpperN = 2131427488;

        public static final int viewItemUpperO = 2131427647;

        public static final int viewItemUpperP = 2131427781;

        public static final int viewItemUpperQ = 2131427967;

        public static final int viewItemUpperR = 2131428066;

        public static final int viewItemUpperS = 2131428068;

        public static final int viewItemUpperT = 2131428097;

        public static final int viewItemUpperU = 2131428105;

        public static final int viewItemUpperV = 2131428202;

        public static final int viewItemUpperW = 2131428203;

        public static final int viewItemUpperX = 2131428581;

        public static final int viewItemUpperY = 2131428583;

        public static final int viewItemUpperZ = 2131428584;

        /**
         * The 26 lower-case items are consecutive from 2131427357, so the letter at alphabet
         * position k, counting A as 0, has the value 2131427357 + k; viewItemM, with k = 12, gives
         * 2131427369.
         */
        public static final int viewItemA = 2131427357;

        public static final int viewItemB = 2131427358;

        public static final int viewItemC = 2131427359;

        public static final int viewItemD = 2131427360;

        public static final int viewItemE = 2131427361;

        public static final int viewItemF = 2131427362;

        public static final int viewItemG = 2131427363;

        public static final int viewItemH = 2131427364;

        public static final int viewItemI = 2131427365;

        public static final int viewItemJ = 2131427366;

        public static final int viewItemK = 2131427367;

        public static final int viewItemL = 2131427368;

        public static final int viewItemM = 2131427369;

        public static final int viewItemN = 2131427370;

        public static final int viewItemO = 2131427371;

        public static final int viewItemP = 2131427372;

        public static final int viewItemQ = 2131427373;

        public static final int viewItemR = 2131427374;

        public static final int viewItemS = 2131427375;

        public static final int viewItemT = 2131427376;

        public static final int viewItemU = 2131427377;

        public static final int viewItemV = 2131427378;

        public static final int viewItemW = 2131427379;

        public static final int viewItemX = 2131427380;

        public static final int viewItemY = 2131427381;

        public static final int viewItemZ = 2131427382;

    }

    public static final class LayoutIds {

        public static final int layoutItem01 = 2131492977;
    }

    /**
     * Attribute arrays and the indexes into them.
     */
    public static final class StyleableIds {

        /**
         * Each array in this class is in ascending order and is followed by index constants from 0
         * up to its length minus one. For example, styleableGroupA has five elements, so
         * styleableIndexB to styleableIndexF are 0 to 4, and styleableGroupA[styleableIndexE] is
         * 2130968633. The final modifier fixes only the array reference, so any code can still
         * overwrite an element.
         */
        public static final int[] styleableGroupA = {16843173 , 16843551 , 16844359 , 2130968633 , 2130969398};

        /**
         * Inserting or removing an array element shifts every later slot, so the index constants
         * after that point must be renumbered with it, or they will pick the wrong value.
         */
        public static final int styleableIndexB = 0;

        public static final int styleableIndexC = 1;

        public static final int styleableIndexD = 2;

        public static final int styleableIndexE = 3;

        public static final int styleableIndexF = 4;

        /**
         * Seven elements, indexed 0 to 6 by styleableIndexH to styleableIndexN. The letter in an
         * index name does not match its array: styleableIndexM indexes this array, not
         * styleableGroupM.
         */
        public static final int[] styleableGroupG = {2130969221 , 2130969222 , 2130969223 , 2130969224 , 2130969225 , 2130969226 , 2130969227};

        public static final int styleableIndexH = 0;

        public static final int styleableIndexI = 1;

        public static final int styleableIndexJ = 2;

        public static final int styleableIndexK = 3;

        public static final int styleableIndexL = 4;

        public static final int styleableIndexM = 5;

        public static final int styleableIndexN = 6;

        /**
         * Two elements, read through styleableIndexUpperN and styleableIndexUpperO; its first
         * value, 16843173, is also styleableGroupA[0].
         */
        public static final int[] styleableGroupM = {16843173 , 16844052};

        public static final int styleableIndexUpperN = 0;

        public static final int styleableIndexUpperO = 1;

        /**
         * Ten elements, indexed 0 to 9 by styleableIndexP to styleableIndexY, with the five
         * smaller values first and the AttrIds values from [5] on.
         */
        public static final int[] styleableGroupO = {16844082 , 16844083 , 16844095 , 16844143 , 16844144 , 2130969219 , 2130969228 , 2130969229 , 2130969230 , 2130970219};

        public static final int styleableIndexP = 0;

        public static final int styleableIndexQ = 1;

        public static final int styleableIndexR = 2;

        public static final int styleableIndexS = 3;

        public static final int styleableIndexT = 4;

        public static final int styleableIndexU = 5;

        public static final int styleableIndexV = 6;

        public static final int styleableIndexW = 7;

        public static final int styleableIndexX = 8;

        public static final int styleableIndexY = 9;

        /**
         * Twelve elements, indexed 0 to 11 by styleableIndexUpperA to styleableIndexUpperL; none
         * of its values is declared in AttrIds.
         */
        public static final int[] styleableGroupZ = {16843165 , 16843166 , 16843169 , 16843170 , 16843171 , 16843172 , 16843265 , 16843275 , 16844048 , 16844049 , 16844050 , 16844051};

        public static final int styleableIndexUpperA = 0;

        public static final int styleableIndexUpperB = 1;

        public static final int styleableIndexUpperC = 2;

        public static final int styleableIndexUpperD = 3;

        public static final int styleableIndexUpperE = 4;

        public static final int styleableIndexUpperF = 5;

        public static final int styleableIndexUpperG = 6;

        public static final int styleableIndexUpperH = 7;

        public static final int styleableIndexUpperI = 8;

        public static final int styleableIndexUpperJ = 9;

        public static final int styleableIndexUpperK = 10;

        public static final int styleableIndexUpperL = 11;

    }

    public static final class StyleIds {

        public static final int styleItem01 = 2131952985;
    }

    /**
     * Values rise with the item number but not by one each step; for example, they jump from
     * 2132017688 for item 02 to 2132017690 for item 03.
     */
    public static final class StringIds {

        public static final int stringItem01 = 2132017687;

        public static final int stringItem02 = 2132017688;

        public static final int stringItem03 = 2132017690;

        public static final int stringItem04 = 2132017693;

        public static final int stringItem05 = 2132017695;

        public static final int stringItem06 = 2132018122;

        public static final int stringItem07 = 2132018123;

    }

    /**
     * Values rise with the item number: rawItem01, at 2131624062, sits well below the rest, which
     * lie between 2131624394 and 2131624408.
     */
    public static final class RawIds {

        public static final int rawItem01 = 2131624062;

        public static final int rawItem02 = 2131624394;

        public static final int rawItem03 = 2131624395;

        public static final int rawItem04 = 2131624402;

        public static final int rawItem05 = 2131624403;

        public static final int rawItem06 = 2131624407;

        public static final int rawItem07 = 2131624408;

    }
}
