/*
 * Gives fixed int values names, sorted into nested classes by kind: StyleRes, StyleableRes,
 * StringRes, LayoutRes, IntegerRes, IdRes, ColorRes, DimenRes, DrawableRes, AttrRes, AnimRes and
 * GuideRes. No method runs and no field changes, so other code only reads these constants by
 * qualified name. The one link between groups is StyleableRes: its index constants select slots of
 * the CropImageView array, and each slot equals a field of AttrRes. Each int field is a
 * compile-time constant, so the Java compiler copies its value into every class that reads it, and
 * a changed value reaches those classes only when they are recompiled.
 */
package com.b.a;

/**
 * Acts only as a namespace, because one simple name can appear in several nested classes with
 * unrelated values. For example, about is 2131230975 in StringRes, 2130903040 in LayoutRes and
 * 2131427332 in IdRes, and deepsleep is 2131230898, 2131427524, 2131099663 and 2130837559 in
 * StringRes, IdRes, ColorRes and DrawableRes. Every field is a plain int, so passing the number
 * from the wrong group still compiles, and only the qualifying class name tells them apart. Inside
 * each of StyleRes, IntegerRes, LayoutRes, ColorRes, DimenRes, DrawableRes, AttrRes, AnimRes and
 * GuideRes, no two fields share a value.
 */
public final class ResourceIds {
	/**
	 * Sixteen style constants whose values fill 2131296256 through 2131296271 with no gap. They
	 * are declared in name order, capitalised names first, so value order differs from declaration
	 * order: AnimationPreview, declared first, holds the top value 2131296271, and Crop holds the
	 * bottom one. A new style needs a number outside this set, because two names sharing a value
	 * would stand for one style.
	 */
	public static final class StyleRes {
		public static final int AnimationPreview = 2131296271;
		public static final int AppBaseTheme = 2131296262;
		public static final int AppTheme = 2131296266;
		/**
		 * The six Crop entries take the six lowest values in steps of one: Crop 2131296256,
		 * Crop_DoneCancelBar 2131296257, Crop_ActionButton 2131296258, Crop_ActionButtonText
		 * 2131296259, then Crop_ActionButtonText_Done 2131296260 and Crop_ActionButtonText_Cancel
		 * 2131296261. Done is therefore one below Cancel, although Cancel is declared first.
		 */
		public static final int Crop = 2131296256;
		public static final int Crop_ActionButton = 2131296258;
		public static final int Crop_ActionButtonText = 2131296259;
		public static final int Crop_ActionButtonText_Cancel = 2131296261;
		public static final int Crop_ActionButtonText_Done = 2131296260;
		public static final int Crop_DoneCancelBar = 2131296257;
		/**
		 * Default_Notitle and Default_NotitleNOAnimation sit side by side at 2131296263 and
		 * 2131296264. The run continues through MyLoadingDialogStyle and AppTheme to devicepop at
		 * 2131296267, with AppBaseTheme just before them at 2131296262.
		 */
		public static final int Default_Notitle = 2131296263;
		public static final int Default_NotitleNOAnimation = 2131296264;
		public static final int MyLoadingDialogStyle = 2131296265;
		public static final int NOAnimation = 2131296270;
		public static final int devicepop = 2131296267;
		/**
		 * leftin_leftout and rightin_rightout take 2131296268 and 2131296269, directly below
		 * NOAnimation at 2131296270. The style devicepop at 2131296267 shares its name with a
		 * drawable valued 2130837563, which is a separate constant.
		 */
		public static final int leftin_leftout = 2131296268;
		public static final int rightin_rightout = 2131296269;
	}
	/**
	 * Ties three attribute numbers to fixed positions: the array lists the numbers, and the int
	 * constants give each one's position in it. Worked example: CropImageView_showThirds is 1,
	 * CropImageView[1] is 2130771970, and AttrRes.showThirds is also 2130771970. Index 0 likewise
	 * yields 2130771969, which is AttrRes.highlightColor, and index 2 yields 2130771971, which is
	 * AttrRes.showHandles.
	 */
	public static final class StyleableRes {
		/**
		 * The index constants are declared in name order but numbered by the array's ascending
		 * order, which is why showHandles is 2 and showThirds is 1. Each index must stay within 0
		 * to 2, since the array length is 3, and must keep pointing at the slot whose value equals
		 * the AttrRes field of the same name. Reading index 3 would throw
		 * ArrayIndexOutOfBoundsException.
		 */
		public static final int CropImageView_highlightColor = 0;
		public static final int CropImageView_showHandles = 2;
		public static final int CropImageView_showThirds = 1;
		/**
		 * Unlike the int fields, this array is not a compile-time constant: it is built once when
		 * StyleableRes is initialised and is read by reference, never copied into callers. Its
		 * three values ascend and leave out AttrRes.cropImageStyle at 2130771968. Inserting a
		 * number anywhere but the end would shift the later slots, and every index constant after
		 * the insertion point would then have to grow by one to match.
		 */
		public static final int[] CropImageView = {
			2130771969, 2130771970, 2130771971
		};
	}
	/**
	 * Text constants listed in name order with capitalised names first, which is not their value
	 * order. Names are case-sensitive, so History at 2131230960 and history at 2131230807 are two
	 * fields with two values. Picking the wrong one still compiles and simply points at different
	 * text.
	 */
	public static final class StringRes {
		public static final int BMI = 2131230906;
		public static final int Bone = 2131230908;
		public static final int Commit = 2131231015;
		public static final int Email = 2131231014;
		public static final int Equivalent = 2131231024;
		public static final int FirmwareUpgrade = 2131231046;
		public static final int FirmwareUpgrade_msg = 2131231048;
		/**
		 * The seven day names take consecutive values in week order, from Sunday1 at 2131231027 to
		 * Saturday1 at 2131231033, so Sunday1 plus 3 equals Wednesday1. everyday, repeat and
		 * notrepeat follow at 2131231034 to 2131231036. The IdRes _cb ids start from Monday
		 * instead, so the same offset from each group's first entry lands on different days.
		 */
		public static final int Friday1 = 2131231032;
		public static final int History = 2131230960;
		public static final int MedicalReports = 2131230917;
		public static final int Monday1 = 2131231028;
		/**
		 * Muscle_msg at 2131230942 is one below Muscle_m at 2131230943, and bodayage_msg follows
		 * at 2131230944. Muscle itself lies far away at 2131230907, between BMI at 2131230906 and
		 * Bone at 2131230908.
		 */
		public static final int Muscle = 2131230907;
		public static final int Muscle_m = 2131230943;
		public static final int Muscle_msg = 2131230942;
		public static final int Refresh = 2131230731;
		public static final int Saturday1 = 2131231033;
		public static final int Score = 2131230886;
		public static final int Sunday1 = 2131231027;
		public static final int SwitchUser = 2131230918;
		public static final int Synch = 2131231007;
		public static final int Thursday1 = 2131231031;
		public static final int Tuesday1 = 2131231029;
		public static final int Wednesday1 = 2131231030;
		public static final int Year_old = 2131230916;
		public static final int about = 2131230975;
		public static final int action_settings = 2131230739;
		public static final int adddevice = 2131230803;
		public static final int app_name = 2131230733;
		public static final int app_upd = 2131231059;
		public static final int appversion = 2131231010;
		public static final int awake = 2131230896;
		public static final int baidu_locating = 2131231052;
		public static final int bind_warm = 2131231047;
		public static final int binddevice = 2131230847;
		public static final int bindfail = 2131231008;
		public static final int binding = 2131231004;
		public static final int birthday = 2131230984;
		public static final int bitian = 2131230798;
		public static final int bluthe_add = 2131230871;
		public static final int bluthe_ignore = 2131230870;
		public static final int bluthe_pop = 2131230868;
		public static final int bluthe_set = 2131230869;
		public static final int bluthnotice = 2131230991;
		public static final int bluthnotice_msg = 2131230992;
		/**
		 * The bmi strings ascend as bmi_h, bmi_m, bmi_l over 2131230928 to 2131230930. By
		 * contrast, fat runs fat_l, fat_middle, fat_h over 2131230931 to 2131230933, and water
		 * runs water_m, water_l, water_h. Any lookup must pick each entry by name, because
		 * stepping from a measure's first value meets the suffixes in a different order for each
		 * measure.
		 */
		public static final int bmi_h = 2131230928;
		public static final int bmi_l = 2131230930;
		public static final int bmi_m = 2131230929;
		public static final int bmp = 2131230808;
		public static final int bodayage_msg = 2131230944;
		public static final int body_bad = 2131230953;
		public static final int body_verybad = 2131230954;
		public static final int bodyage = 2131230914;
		public static final int bone_l = 2131230924;
		public static final int bone_m = 2131230925;
		/**
		 * boy_body_nice, boy_body_good and boy_body_middle take 2131230950 to 2131230952, and
		 * body_bad and body_verybad follow at 2131230953 and 2131230954. gril_body_nice,
		 * gril_body_good and gril_body_middle then take 2131230955 to 2131230957, so both
		 * three-name sets keep the same nice, good, middle order five values apart.
		 */
		public static final int boy_body_good = 2131230951;
		public static final int boy_body_middle = 2131230952;
		public static final int boy_body_nice = 2131230950;
		public static final int bs = 2131230750;
		public static final int button_ok = 2131231051;
		public static final int calaver = 2131230893;
		public static final int cancle = 2131230986;
		public static final int cardPack = 2131230783;
		/**
		 * The six charger entries start with chargerecord at 2131230791 and run through
		 * chargerdate, chargertype, chargermoney and chargername to chargerothermoney at
		 * 2131230796. Their value order differs from the name order used here.
		 */
		public static final int chargerdate = 2131230792;
		public static final int chargerecord = 2131230791;
		public static final int chargermoney = 2131230794;
		public static final int chargername = 2131230795;
		public static final int chargerothermoney = 2131230796;
		public static final int chargertype = 2131230793;
		public static final int chars = 2131230959;
		public static final int chatanay = 2131230809;
		public static final int checknetwork = 2131230826;
		public static final int checkweek = 2131231039;
		public static final int chongzhi = 2131230785;
		public static final int choose_device = 2131230799;
		public static final int clear_msg = 2131230844;
		public static final int clear_suc = 2131230845;
		public static final int clock = 2131231026;
		public static final int clockset = 2131230990;
		public static final int cm = 2131230980;
		public static final int code = 2131230819;
		public static final int codeold = 2131230837;
		public static final int commplestep = 2131230770;
		public static final int complete = 2131230891;
		/**
		 * confireconnect, confireconnectfial, notfinddevice, notbinddevice, connectfail and
		 * unbindtitle hold 2131231061 to 2131231066 in that order. Names keep their spelling
		 * exactly, so callers must write confireconnectfial as it stands.
		 */
		public static final int confireconnect = 2131231061;
		public static final int confireconnectfial = 2131231062;
		public static final int confirm = 2131230985;
		public static final int confirmpwd = 2131230832;
		public static final int connectfail = 2131231065;
		public static final int count = 2131230897;
		public static final int counts = 2131230976;
		/**
		 * The five crop__ strings occupy 2131230720 to 2131230724 in the order saving, wait,
		 * pick_error, done, cancel, so done and cancel are valued in the reverse of their name
		 * order. The double underscore belongs to each name and must be kept when referring to
		 * them.
		 */
		public static final int crop__cancel = 2131230724;
		public static final int crop__done = 2131230723;
		public static final int crop__pick_error = 2131230722;
		public static final int crop__saving = 2131230720;
		public static final int crop__wait = 2131230721;
		public static final int currentstep = 2131230745;
		public static final int currentweight = 2131230765;
		public static final int dataflush = 2131230760;
		public static final int dath = 2131230889;
		public static final int day = 2131230977;
		public static final int day_text = 2131230964;
		public static final int deepsleep = 2131230898;
		public static final int deepsleephour = 2131230763;
		public static final int deeptime = 2131230774;
		public static final int del_msg = 2131230843;
		public static final int del_title = 2131230842;
		public static final int devicehavebind = 2131230757;
		public static final int devicehaveunbind = 2131230758;
		public static final int dianzixianjin = 2131230787;
		public static final int difference = 2131230903;
		public static final int diligent = 2131231022;
		public static final int distance = 2131230878;
		public static final int disvib = 2131231000;
		public static final int disvibmsg = 2131231001;
		public static final int downfile = 2131230780;
		public static final int downfilefail = 2131230782;
		public static final int downfilesuc = 2131230781;
		public static final int elect = 2131230813;
		public static final int emailpatern = 2131230836;
		public static final int error = 2131230797;
		public static final int everyday = 2131231034;
		public static final int exit = 2131230890;
		public static final int exitlogin = 2131230767;
		public static final int fat = 2131230905;
		public static final int fat_h = 2131230933;
		public static final int fat_l = 2131230931;
		public static final int fat_middle = 2131230932;
		public static final int fatweight = 2131230912;
		public static final int fatweight_msg = 2131230923;
		public static final int feed = 2131231017;
		public static final int feedback = 2131231009;
		public static final int feedbackmsg = 2131231016;
		public static final int feedfail = 2131231019;
		public static final int feedsuc = 2131231018;
		public static final int find_app_upd = 2131231060;
		public static final int findnewversion = 2131231056;
		public static final int firmware_msg = 2131231050;
		public static final int fwversion = 2131231011;
		public static final int general = 2131230902;
		public static final int good = 2131230901;
		public static final int gril_body_good = 2131230956;
		public static final int gril_body_middle = 2131230957;
		public static final int gril_body_nice = 2131230955;
		public static final int haveFirmware = 2131231049;
		public static final int hdsj = 2131230756;
		public static final int heartrat = 2131230805;
		public static final int heartratm = 2131230806;
		public static final int height = 2131230981;
		public static final int hello_world = 2131230740;
		public static final int high = 2131230921;
		public static final int hips = 2131230988;
		public static final int history = 2131230807;
		public static final int hour = 2131230884;
		public static final int isdelete = 2131231038;
		public static final int jog = 2131230882;
		public static final int kaluli = 2131230875;
		public static final int kcal = 2131230876;
		public static final int kg = 2131230983;
		public static final int km = 2131230879;
		public static final int lastversion = 2131230849;
		public static final int lastxiaofei = 2131230788;
		public static final int lazy = 2131231023;
		public static final int lc = 2131230751;
		public static final int level = 2131230858;
		/**
		 * lever_1 to lever_5 hold 2131230863 to 2131230867 in digit order, so lever_1 plus 2 is
		 * lever_3. level, strong, middle, weak and protective_measures sit just below them at
		 * 2131230858 to 2131230862.
		 */
		public static final int lever_1 = 2131230863;
		public static final int lever_2 = 2131230864;
		public static final int lever_3 = 2131230865;
		public static final int lever_4 = 2131230866;
		public static final int lever_5 = 2131230867;
		public static final int lightsleep = 2131230899;
		public static final int lightsleephour = 2131230764;
		public static final int lighttime = 2131230775;
		public static final int loading = 2131231006;
		public static final int login = 2131230818;
		public static final int login_empty = 2131230825;
		public static final int login_feedfail = 2131231020;
		public static final int loginsuc = 2131230829;
		public static final int low = 2131230920;
		public static final int m = 2131230880;
		public static final int man = 2131230978;
		public static final int message_msg = 2131230998;
		public static final int messageswitch = 2131230997;
		public static final int metabolism = 2131230910;
		public static final int metabolism_msg = 2131230936;
		public static final int middle = 2131230860;
		public static final int minute = 2131230885;
		public static final int month = 2131230888;
		public static final int month_text = 2131230963;
		public static final int mydevice = 2131230734;
		public static final int mydigits = 2131230741;
		public static final int myinfo = 2131230972;
		public static final int nettimeout = 2131230854;
		public static final int next = 2131230833;
		public static final int nicklength = 2131230830;
		public static final int nicknameerror = 2131230827;
		public static final int nicknamelength = 2131230828;
		public static final int nicknotempty = 2131230831;
		public static final int nihao = 2131230801;
		public static final int nodata = 2131230839;
		public static final int nomoredata = 2131230840;
		public static final int nosdcard = 2131230737;
		public static final int notbinddevice = 2131231064;
		public static final int note = 2131230958;
		public static final int notfinddevice = 2131231063;
		public static final int noticeset = 2131230974;
		public static final int notrepeat = 2131231036;
		public static final int notsupport = 2131230804;
		public static final int nottoupdate = 2131231058;
		public static final int nowversion = 2131230999;
		public static final int oldversion = 2131231057;
		public static final int paycharge = 2131230789;
		public static final int permission_setting = 2131230850;
		public static final int permission_setting_msg = 2131230851;
		public static final int personinfo = 2131230838;
		public static final int phone = 2131231012;
		public static final int phone_msg = 2131230996;
		public static final int phonemessage = 2131230994;
		public static final int phoneswitch = 2131230995;
		public static final int pjbs = 2131230753;
		public static final int pjlc = 2131230754;
		public static final int pjxh = 2131230755;
		public static final int pleasebinddevice = 2131230759;
		public static final int prog_ogoing = 2131231045;
		public static final int protective_measures = 2131230862;
		public static final int protein = 2131230913;
		public static final int protein_l = 2131230935;
		public static final int protein_m = 2131230934;
		/**
		 * The six pull_to_refresh strings take 2131230725 to 2131230730, alternating a plain label
		 * with its footer_ counterpart. The order is pull_label 2131230725, footer_pull_label
		 * 2131230726, release_label 2131230727, footer_release_label 2131230728, refreshing_label
		 * 2131230729 and footer_refreshing_label 2131230730.
		 */
		public static final int pull_to_refresh_footer_pull_label = 2131230726;
		public static final int pull_to_refresh_footer_refreshing_label = 2131230730;
		public static final int pull_to_refresh_footer_release_label = 2131230728;
		public static final int pull_to_refresh_pull_label = 2131230725;
		public static final int pull_to_refresh_refreshing_label = 2131230729;
		public static final int pull_to_refresh_release_label = 2131230727;
		public static final int pwd = 2131230817;
		public static final int pwderror = 2131230834;
		public static final int qtbs = 2131230747;
		public static final int qtlc = 2131230748;
		public static final int qtxh = 2131230749;
		public static final int register = 2131230822;
		public static final int registersuc = 2131230835;
		public static final int repeat = 2131231035;
		public static final int reportanay = 2131230812;
		public static final int run = 2131230883;
		public static final int savesucc = 2131231025;
		public static final int search = 2131231003;
		public static final int search_click = 2131230800;
		public static final int search_help1 = 2131230802;
		public static final int searching = 2131231005;
		public static final int send = 2131230820;
		public static final int sendcodesucc = 2131230821;
		public static final int serverversion = 2131230776;
		public static final int set = 2131230971;
		public static final int settarget = 2131230973;
		public static final int share = 2131230810;
		/**
		 * share_succ, share_fail and share_cancle run 2131231040 to 2131231042. title_oad,
		 * start_prog and prog_ogoing continue to 2131231045, just ahead of FirmwareUpgrade at
		 * 2131231046.
		 */
		public static final int share_cancle = 2131231042;
		public static final int share_fail = 2131231041;
		public static final int share_succ = 2131231040;
		public static final int sharemsg = 2131230811;
		public static final int skip = 2131230823;
		public static final int sleep = 2131230894;
		public static final int sleepanalyze = 2131230772;
		public static final int sleepaver = 2131230904;
		public static final int sleepquality = 2131230900;
		public static final int sleeptarget = 2131230895;
		public static final int sleeptime = 2131230773;
		public static final int sport = 2131230872;
		public static final int sportanalyze = 2131230769;
		public static final int sportrank = 2131230738;
		public static final int standard = 2131230922;
		public static final int start_prog = 2131231044;
		public static final int step = 2131230873;
		public static final int stepaver = 2131230892;
		public static final int steps = 2131230874;
		public static final int strong = 2131230859;
		public static final int sun_index = 2131230857;
		public static final int syntime = 2131230814;
		public static final int syntimefail = 2131230815;
		public static final int syntowatch = 2131230852;
		public static final int tag = 2131231037;
		public static final int takephoto = 2131230989;
		public static final int target = 2131230877;
		public static final int targetcals = 2131230746;
		public static final int targetset = 2131231021;
		public static final int targetsleep = 2131230762;
		public static final int telphone = 2131231013;
		public static final int time = 2131230841;
		public static final int timeout = 2131230853;
		public static final int tishi = 2131230846;
		public static final int title_oad = 2131231043;
		public static final int tobind = 2131230735;
		public static final int today = 2131230919;
		public static final int todaysleep = 2131230761;
		public static final int unbind = 2131230736;
		public static final int unbindtitle = 2131231066;
		/**
		 * unknown_device, unknown_characteristic and unknown_service take 2131230742 to 2131230744
		 * in that order, which differs from their name order.
		 */
		public static final int unknown_characteristic = 2131230743;
		public static final int unknown_device = 2131230742;
		public static final int unknown_service = 2131230744;
		public static final int updatedevice = 2131230993;
		public static final int updateerror = 2131231054;
		/**
		 * updatemsg, updateerror and updatesucc hold 2131231053 to 2131231055. They are followed
		 * by findnewversion, oldversion, nottoupdate, app_upd and find_app_upd at 2131231056 to
		 * 2131231060.
		 */
		public static final int updatemsg = 2131231053;
		public static final int updatepwd = 2131230824;
		public static final int updatesucc = 2131231055;
		public static final int updating = 2131230777;
		public static final int uperror = 2131230779;
		public static final int uploadfail = 2131230771;
		public static final int upsucc = 2131230778;
		/**
		 * user1 to user6 take 2131230965 to 2131230970 in digit order, so user3 is user1 plus 2.
		 * They come directly after week, year_text, month_text and day_text at 2131230961 to
		 * 2131230964.
		 */
		public static final int user1 = 2131230965;
		public static final int user2 = 2131230966;
		public static final int user3 = 2131230967;
		public static final int user4 = 2131230968;
		public static final int user5 = 2131230969;
		public static final int user6 = 2131230970;
		public static final int usergroup = 2131230768;
		public static final int userguide = 2131230732;
		public static final int username = 2131230816;
		public static final int uv = 2131230855;
		public static final int uv_index = 2131230856;
		public static final int visceralfat = 2131230915;
		public static final int visceralfat_h = 2131230938;
		public static final int visceralfat_m = 2131230937;
		public static final int waistline = 2131230987;
		public static final int walk = 2131230881;
		/**
		 * visceralfat has only _m and _h strings, at 2131230937 and 2131230938, so no
		 * visceralfat_l string exists to look up.
		 */
		public static final int water = 2131230909;
		public static final int water_h = 2131230941;
		public static final int water_l = 2131230940;
		public static final int water_m = 2131230939;
		public static final int weak = 2131230861;
		public static final int week = 2131230961;
		public static final int weight = 2131230982;
		/**
		 * weightmsg1 and weightmsg2 take 2131230945 and 2131230946, and weight_l, weight_m and
		 * weight_h follow at 2131230947 to 2131230949. weight itself, at 2131230982, is far from
		 * them, next to height at 2131230981 and kg at 2131230983.
		 */
		public static final int weight_h = 2131230949;
		public static final int weight_l = 2131230947;
		public static final int weight_m = 2131230948;
		public static final int weighterror = 2131230848;
		public static final int weightmsg1 = 2131230945;
		public static final int weightmsg2 = 2131230946;
		public static final int weightscore = 2131230766;
		public static final int weightunim = 2131231002;
		public static final int whr = 2131230911;
		public static final int whr_h = 2131230927;
		public static final int whr_m = 2131230926;
		public static final int women = 2131230979;
		public static final int xh = 2131230752;
		public static final int xiaofei = 2131230786;
		public static final int year = 2131230887;
		public static final int year_text = 2131230962;
		public static final int yikatong = 2131230784;
		public static final int zhongyintong = 2131230790;
	}
	/**
	 * Forty-eight layout constants whose values 2130903040 to 2130903087 climb by one in exactly
	 * the order the names are declared, from about to weekpop. Each value is therefore 2130903040
	 * plus the entry's position counted from zero; login, the nineteenth entry, is 2130903058. A
	 * name inserted in the middle could not keep this pattern without renumbering every later
	 * layout.
	 */
	public static final class LayoutRes {
		public static final int about = 2130903040;
		public static final int activity_fwupdate = 2130903041;
		public static final int activity_main = 2130903042;
		public static final int amenuitem = 2130903043;
		public static final int bluetooth = 2130903044;
		public static final int bluetoothitem = 2130903045;
		public static final int calender = 2130903046;
		public static final int cardpack = 2130903047;
		public static final int chargeitem = 2130903048;
		public static final int clockdetail = 2130903049;
		public static final int clockitem = 2130903050;
		public static final int clocks = 2130903051;
		/**
		 * crop__activity_crop and crop__layout_done_cancel take 2130903052 and 2130903053. They
		 * share the crop__ prefix with the crop__ strings, colors and drawables and with
		 * DimenRes.crop__bar_height.
		 */
		public static final int crop__activity_crop = 2130903052;
		public static final int crop__layout_done_cancel = 2130903053;
		public static final int devicemanager = 2130903054;
		public static final int feedback = 2130903055;
		public static final int findpwd = 2130903056;
		public static final int history = 2130903057;
		public static final int login = 2130903058;
		public static final int logo = 2130903059;
		public static final int medical_item_msg = 2130903060;
		public static final int medicalreports = 2130903061;
		public static final int menu_left_w = 2130903062;
		public static final int menu_right_w = 2130903063;
		public static final int message = 2130903064;
		public static final int mydevice = 2130903065;
		public static final int onewheel = 2130903066;
		public static final int progress = 2130903067;
		public static final int ranking = 2130903068;
		public static final int refresh_footer = 2130903069;
		public static final int refresh_header = 2130903070;
		public static final int register = 2130903071;
		public static final int registerinfo = 2130903072;
		public static final int sharedpop = 2130903073;
		public static final int sleep = 2130903074;
		public static final int sleepitem = 2130903075;
		public static final int sport = 2130903076;
		public static final int sportitem = 2130903077;
		public static final int targetset = 2130903078;
		public static final int testpay = 2130903079;
		public static final int threewheel = 2130903080;
		public static final int todaysleep = 2130903081;
		public static final int todaysport = 2130903082;
		public static final int updateprogressview = 2130903083;
		public static final int userguide = 2130903084;
		public static final int userguide_item = 2130903085;
		public static final int userinfo = 2130903086;
		public static final int weekpop = 2130903087;
	}
	/**
	 * Four constants holding consecutive values 2131034112 to 2131034115 in declaration order,
	 * camera first. A fifth would need 2131034116 to continue the run.
	 */
	public static final class IntegerRes {
		public static final int camera = 2131034112;
		public static final int m1 = 2131034113;
		public static final int m2 = 2131034114;
		public static final int m3 = 2131034115;
	}
	/**
	 * Id constants in name order with capitalised names first, not in value order. Case matters in
	 * names, so listView at 2131427449 and listview at 2131427378 are distinct fields. Many names
	 * also exist in StringRes with other values; nihao, for example, is 2131427362 here and
	 * 2131230801 there.
	 */
	public static final class IdRes {
		public static final int Equivalent = 2131427535;
		/**
		 * The seven _cb ids take consecutive values in week order, from Monday_cb at 2131427587 to
		 * Sunday_cb at 2131427593, so Monday_cb plus 6 is Sunday_cb. StringRes puts Sunday1 first,
		 * so the two groups do not line up day for day by offset.
		 */
		public static final int Friday_cb = 2131427591;
		public static final int Monday_cb = 2131427587;
		public static final int Saturday_cb = 2131427592;
		public static final int Sunday_cb = 2131427593;
		public static final int Thursday_cb = 2131427590;
		public static final int Tuesday_cb = 2131427588;
		public static final int Wednesday_cb = 2131427589;
		public static final int about = 2131427332;
		public static final int add = 2131427385;
		public static final int adddevice = 2131427479;
		public static final int addly = 2131427409;
		/**
		 * always, changing and never hold 2131427328 to 2131427330, directly below back at
		 * 2131427331 and about at 2131427332.
		 */
		public static final int always = 2131427328;
		public static final int anim = 2131427361;
		public static final int animal_groupview = 2131427351;
		public static final int appversion = 2131427335;
		public static final int appversion_tv = 2131427336;
		public static final int back = 2131427331;
		public static final int bindstate = 2131427348;
		public static final int birthday = 2131427516;
		public static final int birthday_layout = 2131427515;
		public static final int birthday_tv = 2131427517;
		public static final int blooth_img = 2131427366;
		public static final int blueid = 2131427368;
		public static final int bluelayout = 2131427365;
		public static final int blueth_switch = 2131427472;
		public static final int bluetitle = 2131427367;
		public static final int bluetooth = 2131427364;
		public static final int bluth_add = 2131427480;
		public static final int bluthnotice = 2131427470;
		public static final int bluthnotice_msg = 2131427471;
		public static final int btn_cancel = 2131427399;
		public static final int btn_done = 2131427400;
		public static final int btn_left = 2131427555;
		public static final int btn_right = 2131427556;
		public static final int btn_start = 2131427340;
		public static final int calendar = 2131427374;
		public static final int calendarCenter = 2131427371;
		public static final int calendarLeft = 2131427372;
		public static final int calendarRight = 2131427373;
		public static final int cardPack = 2131427375;
		public static final int cardPack_layout = 2131427455;
		public static final int cb = 2131427395;
		public static final int changing = 2131427329;
		public static final int check = 2131427543;
		public static final int chongzhi = 2131427379;
		public static final int chongzhimoney = 2131427382;
		public static final int cm = 2131427510;
		public static final int code = 2131427420;
		public static final int codetv = 2131427419;
		public static final int commit = 2131427415;
		public static final int commplestep = 2131427577;
		public static final int commplesteptv = 2131427576;
		public static final int confirm = 2131427518;
		public static final int confirmpwd = 2131427425;
		public static final int confirmpwd_tv = 2131427424;
		public static final int crop_image = 2131427398;
		public static final int dataflush = 2131427353;
		public static final int date = 2131427380;
		public static final int day = 2131427552;
		public static final int deepleeply = 2131427557;
		public static final int deepsleep = 2131427524;
		public static final int deepsleeptv = 2131427523;
		public static final int deeptime = 2131427571;
		public static final int deeptimetv = 2131427570;
		public static final int detail = 2131427394;
		public static final int device = 2131427343;
		public static final int device_img = 2131427345;
		public static final int device_layout = 2131427481;
		public static final int done_cancel_bar = 2131427397;
		public static final int dsleep = 2131427558;
		public static final int editext = 2131427411;
		public static final int ele_img = 2131427406;
		public static final int ele_name = 2131427407;
		public static final int ele_state = 2131427408;
		public static final int elely = 2131427405;
		public static final int email = 2131427418;
		public static final int email_tv = 2131427417;
		public static final int emailed = 2131427414;
		public static final int fd_layout = 2131427410;
		public static final int feedback = 2131427334;
		public static final int feedbacklayout = 2131427333;
		public static final int flag_ly = 2131427438;
		public static final int flagimg = 2131427439;
		public static final int flagtv = 2131427440;
		public static final int flushlayout = 2131427352;
		/**
		 * height_layout, height, height_tv and cm take 2131427507 to 2131427510, and
		 * weight_layout, weight, weight_tv and kg take 2131427511 to 2131427514. birthday_layout,
		 * birthday and birthday_tv then take 2131427515 to 2131427517. Each set is valued in the
		 * order _layout, bare name, _tv, while name order puts the bare name first.
		 */
		public static final int height = 2131427508;
		public static final int height_layout = 2131427507;
		public static final int height_tv = 2131427509;
		/**
		 * hourWheel and minuteWheel hold 2131427386 and 2131427387. tag, tagtv, repeat and
		 * repeat_detail follow at 2131427388 to 2131427391.
		 */
		public static final int hourWheel = 2131427386;
		public static final int jog = 2131427538;
		public static final int jog_tv = 2131427539;
		public static final int kg = 2131427514;
		public static final int layout = 2131427392;
		public static final int layout_calendar = 2131427369;
		public static final int lightsleep = 2131427526;
		public static final int lightsleeptv = 2131427525;
		public static final int lighttime = 2131427573;
		public static final int lighttimetv = 2131427572;
		public static final int line = 2131427347;
		public static final int list = 2131427396;
		public static final int listView = 2131427449;
		public static final int listview = 2131427378;
		public static final int login = 2131427429;
		public static final int login_name = 2131427427;
		public static final int login_pwd = 2131427428;
		public static final int lsleep = 2131427560;
		public static final int lsleeply = 2131427559;
		public static final int ly = 2131427370;
		public static final int main_layout = 2131427342;
		public static final int man = 2131427504;
		public static final int medical_img = 2131427433;
		public static final int medical_index = 2131427436;
		public static final int medical_title = 2131427434;
		public static final int medical_value = 2131427435;
		public static final int menu = 2131427337;
		public static final int menu_add = 2131427469;
		public static final int menu_back = 2131427468;
		public static final int menu_btn = 2131427437;
		public static final int menu_left_w = 2131427451;
		public static final int menu_right_w = 2131427460;
		public static final int menuly = 2131427551;
		public static final int menuly1 = 2131427574;
		public static final int message_msg = 2131427477;
		public static final int message_switch = 2131427478;
		public static final int messageswitch = 2131427476;
		public static final int minuteWheel = 2131427387;
		public static final int money = 2131427377;
		public static final int month = 2131427554;
		public static final int msg = 2131427448;
		public static final int mybindingbtn = 2131427484;
		public static final int mydevice = 2131427344;
		public static final int mydevice_img = 2131427482;
		public static final int mydevice_layout = 2131427454;
		public static final int mydevice_name = 2131427483;
		public static final int never = 2131427330;
		public static final int next = 2131427426;
		public static final int nickname = 2131427502;
		public static final int nihao = 2131427362;
		public static final int note = 2131427450;
		public static final int one_cancle = 2131427485;
		public static final int one_confirm = 2131427486;
		public static final int onewheel = 2131427487;
		public static final int paraentviews = 2131427341;
		public static final int pay = 2131427542;
		public static final int personinfo = 2131427501;
		public static final int pg_progress = 2131427489;
		public static final int phone_msg = 2131427474;
		public static final int phone_switch = 2131427475;
		public static final int phoneed = 2131427413;
		public static final int phoneswitch = 2131427473;
		public static final int pjbs = 2131427581;
		public static final int pjlc = 2131427582;
		public static final int pjly = 2131427580;
		public static final int pjxh = 2131427583;
		public static final int point = 2131427350;
		public static final int point1 = 2131427445;
		public static final int point2 = 2131427446;
		public static final int progress_percent = 2131427586;
		/**
		 * progress_time, upgrade_progress and progress_percent hold 2131427584 to 2131427586. This
		 * places them apart from progresslayout, pg_progress and progress_tv at 2131427488 to
		 * 2131427490.
		 */
		public static final int progress_time = 2131427584;
		public static final int progress_tv = 2131427490;
		public static final int progresslayout = 2131427488;
		/**
		 * The pull_to_ ids span 2131427492 to 2131427499. pull_to_refresh_header comes first, then
		 * pull_to_load_progress, pull_to_load_image and pull_to_load_text, then
		 * pull_to_refresh_progress, pull_to_refresh_image, pull_to_refresh_text and
		 * pull_to_refresh_updated_at. Progress, image and text thus appear in the same order under
		 * both prefixes.
		 */
		public static final int pull_to_load_image = 2131427494;
		public static final int pull_to_load_progress = 2131427493;
		public static final int pull_to_load_text = 2131427495;
		public static final int pull_to_refresh_header = 2131427492;
		public static final int pull_to_refresh_image = 2131427497;
		public static final int pull_to_refresh_progress = 2131427496;
		public static final int pull_to_refresh_text = 2131427498;
		public static final int pull_to_refresh_updated_at = 2131427499;
		public static final int pulltorefreshview = 2131427376;
		public static final int pwd = 2131427423;
		public static final int pwd_tv = 2131427422;
		public static final int qq = 2131427520;
		public static final int qtbs = 2131427529;
		public static final int qtbstv = 2131427528;
		public static final int qtlc = 2131427579;
		public static final int qtlctv = 2131427578;
		public static final int qtxh = 2131427531;
		public static final int qtxhtv = 2131427530;
		public static final int recyclerview_horizontal = 2131427561;
		public static final int recyclerview_horizontal_sport = 2131427575;
		public static final int register = 2131427430;
		public static final int register_title = 2131427500;
		public static final int repeat = 2131427390;
		public static final int repeat_detail = 2131427391;
		public static final int rg = 2131427503;
		public static final int rl = 2131427358;
		public static final int root = 2131427549;
		public static final int rootview = 2131427383;
		public static final int roundProgressBar = 2131427522;
		public static final int run = 2131427540;
		public static final int run_tv = 2131427541;
		public static final int save = 2131427533;
		public static final int score = 2131427447;
		public static final int score_ly = 2131427444;
		public static final int scrollview = 2131427441;
		public static final int search_click = 2131427360;
		public static final int search_help1 = 2131427363;
		public static final int searchbtn = 2131427359;
		public static final int seekBar = 2131427534;
		public static final int send = 2131427421;
		public static final int set = 2131427338;
		public static final int sex = 2131427506;
		public static final int share = 2131427442;
		public static final int shared = 2131427550;
		public static final int sina = 2131427519;
		public static final int skip = 2131427431;
		public static final int sleepquality = 2131427569;
		public static final int sleepqualitytv = 2131427568;
		public static final int sleeptimehour = 2131427563;
		public static final int sleeptimehourtv = 2131427564;
		public static final int sleeptimemin = 2131427565;
		public static final int sleeptimemintv = 2131427566;
		public static final int sleeptimetv = 2131427562;
		public static final int tag = 2131427388;
		public static final int tagtv = 2131427389;
		public static final int tellphone = 2131427412;
		public static final int text = 2131427527;
		public static final int textView = 2131427339;
		/**
		 * three_cancle and three_confirm take 2131427544 and 2131427545, and threewheel_one,
		 * threewheel_two and threewheel_three follow at 2131427546 to 2131427548. Name order lists
		 * three before two, but two has the lower value. onewheel repeats the pattern, with
		 * one_cancle, one_confirm and onewheel at 2131427485 to 2131427487.
		 */
		public static final int three_cancle = 2131427544;
		public static final int three_confirm = 2131427545;
		public static final int threewheel_one = 2131427546;
		public static final int threewheel_three = 2131427548;
		public static final int threewheel_two = 2131427547;
		public static final int time = 2131427393;
		public static final int title = 2131427384;
		public static final int title_back = 2131427356;
		public static final int title_txt = 2131427357;
		public static final int titlely = 2131427355;
		public static final int updatepwd = 2131427416;
		public static final int upgrade_progress = 2131427585;
		public static final int user = 2131427346;
		public static final int userimg = 2131427443;
		public static final int view = 2131427532;
		public static final int viewPager = 2131427349;
		/**
		 * The w_ ids spread over 2131427452 to 2131427467, with mydevice_layout, cardPack_layout
		 * and menu_right_w interleaved at 2131427454, 2131427455 and 2131427460. menu_left_w sits
		 * just before them at 2131427451, and menu_back and menu_add follow w_exitlogin at
		 * 2131427468 and 2131427469.
		 */
		public static final int w_about_layout = 2131427466;
		public static final int w_battery = 2131427453;
		public static final int w_bluth = 2131427452;
		public static final int w_clock_layout = 2131427457;
		public static final int w_device = 2131427459;
		public static final int w_device_layout = 2131427458;
		public static final int w_exitlogin = 2131427467;
		public static final int w_myinfo_layout = 2131427463;
		public static final int w_notice_layout = 2131427456;
		public static final int w_rank = 2131427464;
		public static final int w_target_layout = 2131427465;
		public static final int w_userimg = 2131427461;
		public static final int w_username = 2131427462;
		public static final int walk = 2131427536;
		public static final int walk_tv = 2131427537;
		public static final int walkly = 2131427567;
		public static final int watch_img = 2131427402;
		public static final int watch_name = 2131427403;
		public static final int watch_state = 2131427404;
		public static final int watchly = 2131427401;
		public static final int webview = 2131427491;
		public static final int week = 2131427553;
		public static final int weight = 2131427512;
		public static final int weight_layout = 2131427511;
		public static final int weight_tv = 2131427513;
		public static final int weightmsg = 2131427354;
		public static final int weixin = 2131427521;
		public static final int welcome = 2131427432;
		public static final int women = 2131427505;
		public static final int yuer = 2131427381;
	}
	/**
	 * Twenty-five color constants filling 2131099648 to 2131099672 with no gap. The four crop__
	 * colors take the four lowest values, and crop__selector_pressed at 2131099650 is one below
	 * crop__selector_focused at 2131099651, though declared after it.
	 */
	public static final class ColorRes {
		public static final int blackbg = 2131099658;
		public static final int blue = 2131099667;
		public static final int blue_bg_color = 2131099668;
		public static final int crop__button_bar = 2131099648;
		public static final int crop__button_text = 2131099649;
		public static final int crop__selector_focused = 2131099651;
		public static final int crop__selector_pressed = 2131099650;
		/**
		 * The deepsleep and lightsleep colors hold 2131099663 and 2131099664. sleep_light_click
		 * and sleep_deep_click hold 2131099671 and 2131099672, putting light before deep, the
		 * reverse of the first pair.
		 */
		public static final int deepsleep = 2131099663;
		public static final int green = 2131099661;
		public static final int grey = 2131099654;
		public static final int greyline = 2131099655;
		public static final int greytextcolor = 2131099657;
		public static final int lightsleep = 2131099664;
		public static final int menu_bg = 2131099665;
		public static final int orange = 2131099659;
		public static final int paygrey = 2131099666;
		public static final int red = 2131099660;
		public static final int sleep_deep_click = 2131099672;
		public static final int sleep_light_click = 2131099671;
		public static final int sport_cicle = 2131099669;
		public static final int sport_light = 2131099670;
		public static final int sportcolor = 2131099662;
		public static final int textcolor = 2131099656;
		public static final int white = 2131099652;
		public static final int whitebg = 2131099653;
	}
	/**
	 * Twenty-five dimension constants filling 2131165184 to 2131165208 with no gap.
	 * crop__bar_height holds the first value and sleepitem_padding_left the last, while
	 * activity_horizontal_margin and activity_vertical_margin take 2131165185 and 2131165186.
	 */
	public static final class DimenRes {
		public static final int activity_horizontal_margin = 2131165185;
		public static final int activity_vertical_margin = 2131165186;
		public static final int big_size = 2131165194;
		public static final int bluth_pop_size = 2131165192;
		public static final int bmiCicle = 2131165196;
		public static final int crop__bar_height = 2131165184;
		public static final int hr_view_height = 2131165204;
		public static final int middle_size = 2131165191;
		public static final int recyclerview_height = 2131165205;
		public static final int recyclerview_record_height = 2131165207;
		public static final int recyclerview_text_height = 2131165206;
		public static final int shadow_width = 2131165187;
		public static final int sleep_bottom_img_bottom = 2131165203;
		public static final int sleepitem_padding_left = 2131165208;
		public static final int slidingmenu_offset = 2131165188;
		public static final int small_size = 2131165193;
		public static final int sport_bottom_img_bottom1 = 2131165201;
		public static final int sport_bottom_img_bottom2 = 2131165202;
		public static final int sport_bottom_img_left = 2131165200;
		public static final int step_margin = 2131165197;
		/**
		 * title_size, title_size1, middle_size, bluth_pop_size, small_size and big_size take
		 * 2131165189 to 2131165194 in that order. The size names are therefore valued in a
		 * different order from the one in which they are listed.
		 */
		public static final int title_size = 2131165189;
		public static final int title_size1 = 2131165190;
		public static final int todaysleep_bottom = 2131165199;
		public static final int todaysport_bottom = 2131165198;
		public static final int weightCicle = 2131165195;
	}
	/**
	 * Two hundred fifty-six drawable constants running from 2130837504 to 2130837759, climbing by
	 * one in the same order as the names, from abmi to zhongyingtong. Each value is 2130837504
	 * plus the entry's position counted from zero. Adding a name anywhere but the end would push
	 * every later value up by one, and classes compiled against the old numbers would keep them
	 * until rebuilt.
	 */
	public static final class DrawableRes {
		public static final int abmi = 2130837504;
		public static final int add = 2130837505;
		public static final int add_user = 2130837506;
		public static final int adddevice = 2130837507;
		public static final int afat = 2130837508;
		public static final int afatweight = 2130837509;
		public static final int analyze = 2130837510;
		public static final int anim = 2130837511;
		public static final int aunt_black_cicle = 2130837512;
		public static final int awater = 2130837513;
		public static final int back_right_nomal = 2130837514;
		/**
		 * battery0 to battery4 hold 2130837515 to 2130837519, so battery0 plus n gives the entry
		 * whose name ends in n, for n from 0 to 4. An n of 5 would yield 2130837520, which is
		 * biground, not a battery entry.
		 */
		public static final int battery0 = 2130837515;
		public static final int battery1 = 2130837516;
		public static final int battery2 = 2130837517;
		public static final int battery3 = 2130837518;
		public static final int battery4 = 2130837519;
		public static final int biground = 2130837520;
		public static final int blooth = 2130837521;
		public static final int blue_bg = 2130837522;
		public static final int bluth_add = 2130837523;
		public static final int bluth_close = 2130837524;
		public static final int bluth_open = 2130837525;
		public static final int bluth_pop = 2130837526;
		public static final int bluthe_add = 2130837527;
		public static final int bluthnotice = 2130837528;
		public static final int bluthnotice1 = 2130837529;
		public static final int bmi_blue = 2130837530;
		/**
		 * bmi has six entries, 2130837531 to 2130837536, covering the suffixes _h, _l and _m, each
		 * plain and then with _en; bmi_blue at 2130837530 lies just before the run. bone, muscle,
		 * protein and visceralfat repeat this six-entry pattern, while whr keeps only _h and _m
		 * for four entries.
		 */
		public static final int bmi_h = 2130837531;
		public static final int bmi_h_en = 2130837532;
		public static final int bmi_l = 2130837533;
		public static final int bmi_l_en = 2130837534;
		public static final int bmi_m = 2130837535;
		public static final int bmi_m_en = 2130837536;
		public static final int bone_h = 2130837537;
		public static final int bone_h_en = 2130837538;
		public static final int bone_l = 2130837539;
		public static final int bone_l_en = 2130837540;
		public static final int bone_m = 2130837541;
		public static final int bone_m_en = 2130837542;
		public static final int btn_left = 2130837543;
		public static final int btn_right = 2130837544;
		public static final int btn_white_normal = 2130837545;
		public static final int btn_white_pressed = 2130837546;
		public static final int camera_back = 2130837547;
		public static final int camera_switch = 2130837548;
		public static final int cicleswitchs = 2130837549;
		public static final int clcok = 2130837550;
		public static final int clear = 2130837551;
		/**
		 * The six crop__ drawables hold 2130837552 to 2130837557 in name order: divider,
		 * ic_cancel, ic_done, selectable_background, texture and tile.
		 */
		public static final int crop__divider = 2130837552;
		public static final int crop__ic_cancel = 2130837553;
		public static final int crop__ic_done = 2130837554;
		public static final int crop__selectable_background = 2130837555;
		public static final int crop__texture = 2130837556;
		public static final int crop__tile = 2130837557;
		public static final int danbaizhi_blue = 2130837558;
		public static final int deepsleep = 2130837559;
		public static final int delete = 2130837560;
		public static final int device = 2130837561;
		public static final int device_right = 2130837562;
		public static final int devicepop = 2130837563;
		public static final int dialog_loading = 2130837564;
		public static final int e_nomal = 2130837565;
		public static final int e_press = 2130837566;
		public static final int e_switchs = 2130837567;
		public static final int ele_blue = 2130837568;
		public static final int ele_grey = 2130837569;
		public static final int elector = 2130837570;
		public static final int electronic_press = 2130837571;
		public static final int facebook = 2130837572;
		public static final int fangke = 2130837573;
		/**
		 * fat has sixteen entries, 2130837574 to 2130837589: four levels, _h, _hh, _l and _m, each
		 * in the variants plain, _en, _women and _women_en in that order. So fat_hh_women is
		 * 2130837574 plus 4 plus 2. water, at 2130837730 to 2130837741, has the same four variants
		 * but only _h, _l and _m, so no water_hh or bmi_women field exists.
		 */
		public static final int fat_h = 2130837574;
		public static final int fat_h_en = 2130837575;
		public static final int fat_h_women = 2130837576;
		public static final int fat_h_women_en = 2130837577;
		public static final int fat_hh = 2130837578;
		public static final int fat_hh_en = 2130837579;
		public static final int fat_hh_women = 2130837580;
		public static final int fat_hh_women_en = 2130837581;
		public static final int fat_l = 2130837582;
		public static final int fat_l_en = 2130837583;
		public static final int fat_l_women = 2130837584;
		public static final int fat_l_women_en = 2130837585;
		public static final int fat_m = 2130837586;
		public static final int fat_m_en = 2130837587;
		public static final int fat_m_women = 2130837588;
		public static final int fat_m_women_en = 2130837589;
		public static final int feedback = 2130837590;
		public static final int flush = 2130837591;
		public static final int grey_cicle = 2130837592;
		public static final int greyborderbtn = 2130837593;
		public static final int greyborderbtn_nomal = 2130837594;
		public static final int greyline = 2130837595;
		public static final int guide = 2130837596;
		public static final int guliang_blue = 2130837597;
		public static final int hdsj = 2130837598;
		public static final int heartitem = 2130837599;
		public static final int heartrat = 2130837600;
		public static final int high = 2130837601;
		public static final int history = 2130837602;
		public static final int historys = 2130837603;
		public static final int hit = 2130837604;
		public static final int ic_launcher = 2130837605;
		public static final int ic_pulltorefresh_arrow = 2130837606;
		public static final int ic_pulltorefresh_arrow_up = 2130837607;
		public static final int icon = 2130837608;
		public static final int item_bottom = 2130837609;
		public static final int item_top = 2130837610;
		public static final int jichudaixie_blue = 2130837611;
		public static final int jirou_blue = 2130837612;
		public static final int jog = 2130837613;
		public static final int layout_bottom_line = 2130837614;
		public static final int lightsleep = 2130837615;
		public static final int login = 2130837616;
		public static final int logo = 2130837617;
		public static final int low = 2130837618;
		/**
		 * man_nomal, man_press and manswitchs take 2130837619 to 2130837621 in that order.
		 * women_nomal, women_press and womenswitchs follow the same nomal, press, third-name
		 * layout, as do e_nomal, e_press and e_switchs and search_nomal, search_press and
		 * search_selector. point_nomal and point_press stop after two.
		 */
		public static final int man_nomal = 2130837619;
		public static final int man_press = 2130837620;
		public static final int manswitchs = 2130837621;
		public static final int medicalswitch = 2130837622;
		public static final int menu_bottom = 2130837623;
		public static final int menu_left = 2130837624;
		public static final int menu_left_bg = 2130837625;
		public static final int menu_line = 2130837626;
		public static final int menu_right = 2130837627;
		public static final int menu_right_bg = 2130837628;
		public static final int menu_top = 2130837629;
		public static final int menu_user = 2130837630;
		public static final int menu_watch = 2130837631;
		public static final int message = 2130837632;
		public static final int message1 = 2130837633;
		public static final int mgreen_cicle = 2130837634;
		public static final int middle = 2130837635;
		public static final int money_btn = 2130837636;
		public static final int money_txt = 2130837637;
		public static final int month = 2130837638;
		public static final int morange_cicle = 2130837639;
		public static final int muscle_h = 2130837640;
		public static final int muscle_h_en = 2130837641;
		public static final int muscle_l = 2130837642;
		public static final int muscle_l_en = 2130837643;
		public static final int muscle_m = 2130837644;
		public static final int muscle_m_en = 2130837645;
		public static final int mydevice = 2130837646;
		public static final int myinfo = 2130837647;
		public static final int mypackage = 2130837648;
		public static final int neizhangzhifang_blue = 2130837649;
		public static final int orange_cicle = 2130837650;
		public static final int paychongzhi = 2130837651;
		public static final int paylayout = 2130837652;
		public static final int payrecord = 2130837653;
		public static final int phone = 2130837654;
		public static final int point_nomal = 2130837655;
		public static final int point_press = 2130837656;
		public static final int progress_bg = 2130837657;
		public static final int progress_wait = 2130837658;
		public static final int protein_h = 2130837659;
		public static final int protein_h_en = 2130837660;
		public static final int protein_l = 2130837661;
		public static final int protein_l_en = 2130837662;
		public static final int protein_m = 2130837663;
		public static final int protein_m_en = 2130837664;
		public static final int pwd = 2130837665;
		public static final int qq = 2130837666;
		public static final int qqzore = 2130837667;
		public static final int qtbs = 2130837668;
		public static final int qtlc = 2130837669;
		public static final int qtxh = 2130837670;
		public static final int quzhitizhong_blue = 2130837671;
		public static final int report = 2130837672;
		public static final int report1 = 2130837673;
		public static final int right = 2130837674;
		public static final int run = 2130837675;
		public static final int scrubber_control_normal_holo = 2130837676;
		public static final int search_anim_close = 2130837677;
		public static final int search_anim_open = 2130837678;
		public static final int search_bg = 2130837679;
		public static final int search_nomal = 2130837680;
		public static final int search_press = 2130837681;
		public static final int search_selector = 2130837682;
		public static final int set = 2130837683;
		public static final int shadow = 2130837684;
		public static final int share = 2130837685;
		public static final int shared1 = 2130837686;
		public static final int shentinianling_blue = 2130837687;
		public static final int shuifen_blue = 2130837688;
		public static final int sina = 2130837689;
		public static final int sina_logo = 2130837690;
		public static final int sleep = 2130837691;
		public static final int sleep_press = 2130837692;
		public static final int sleepquality = 2130837693;
		public static final int smallround = 2130837694;
		public static final int sport_press = 2130837695;
		public static final int sportrun = 2130837696;
		public static final int switch_close = 2130837697;
		public static final int switch_open = 2130837698;
		public static final int switchs = 2130837699;
		public static final int t_shared = 2130837700;
		public static final int takephoto = 2130837701;
		public static final int target = 2130837702;
		public static final int target_jog = 2130837703;
		public static final int target_run = 2130837704;
		public static final int target_walk = 2130837705;
		public static final int time_pop = 2130837706;
		public static final int titleline = 2130837707;
		public static final int tizhong_blue = 2130837708;
		public static final int twiter = 2130837709;
		public static final int twoline = 2130837710;
		public static final int updatedevice = 2130837711;
		public static final int upload = 2130837712;
		public static final int user = 2130837713;
		public static final int user_large = 2130837714;
		public static final int usericon = 2130837715;
		public static final int username = 2130837716;
		public static final int uv1 = 2130837717;
		public static final int uv2 = 2130837718;
		public static final int uvround = 2130837719;
		public static final int uvsun = 2130837720;
		public static final int visceralfat_h = 2130837721;
		public static final int visceralfat_h_en = 2130837722;
		public static final int visceralfat_l = 2130837723;
		public static final int visceralfat_l_en = 2130837724;
		public static final int visceralfat_m = 2130837725;
		public static final int visceralfat_m_en = 2130837726;
		public static final int walk = 2130837727;
		public static final int watch_blue = 2130837728;
		public static final int watch_grey = 2130837729;
		public static final int water_h = 2130837730;
		public static final int water_h_en = 2130837731;
		public static final int water_h_women = 2130837732;
		public static final int water_h_women_en = 2130837733;
		public static final int water_l = 2130837734;
		public static final int water_l_en = 2130837735;
		public static final int water_l_women = 2130837736;
		public static final int water_l_women_en = 2130837737;
		public static final int water_m = 2130837738;
		public static final int water_m_en = 2130837739;
		public static final int water_m_women = 2130837740;
		public static final int water_m_women_en = 2130837741;
		public static final int weixin = 2130837742;
		public static final int wheel_bg = 2130837743;
		public static final int white_btn = 2130837744;
		public static final int whiteborderbtn = 2130837745;
		public static final int whiteline = 2130837746;
		public static final int whitepop = 2130837747;
		public static final int whitewheel_bg = 2130837748;
		public static final int whr_h = 2130837749;
		public static final int whr_h_en = 2130837750;
		public static final int whr_m = 2130837751;
		public static final int whr_m_en = 2130837752;
		public static final int women_nomal = 2130837753;
		public static final int women_press = 2130837754;
		public static final int womenswitchs = 2130837755;
		public static final int yaotunbi_blue = 2130837756;
		public static final int yikatong = 2130837757;
		public static final int zhifang_blue = 2130837758;
		public static final int zhongyingtong = 2130837759;
	}
	/**
	 * Four attribute constants with values 2130771968 to 2130771971. The last three equal
	 * CropImageView[0], CropImageView[1] and CropImageView[2] in StyleableRes, so showThirds at
	 * 2130771970 sits one below showHandles at 2130771971, though declared after it. Changing any
	 * of those three here without changing the array would break the match that the StyleableRes
	 * index constants depend on. cropImageStyle, the lowest, has no slot in the array.
	 */
	public static final class AttrRes {
		public static final int cropImageStyle = 2130771968;
		public static final int highlightColor = 2130771969;
		public static final int showHandles = 2130771971;
		public static final int showThirds = 2130771970;
	}
	/**
	 * Seventeen animation constants running 2130968576 to 2130968592, climbing by one in
	 * declaration order. Each in/out pair sits on adjacent values with _in first, for example
	 * slide_top_in 2130968589 and slide_top_out 2130968590. rotate at 2130968582 stands alone, and
	 * translucent_enter and translucent_exit close the range.
	 */
	public static final class AnimRes {
		public static final int push_bottom_in = 2130968576;
		public static final int push_bottom_out = 2130968577;
		public static final int push_left_in = 2130968578;
		public static final int push_left_out = 2130968579;
		public static final int push_right_in = 2130968580;
		public static final int push_right_out = 2130968581;
		public static final int rotate = 2130968582;
		public static final int slide_bottom_in = 2130968583;
		public static final int slide_bottom_out = 2130968584;
		public static final int slide_left_in = 2130968585;
		public static final int slide_left_out = 2130968586;
		public static final int slide_right_in = 2130968587;
		public static final int slide_right_out = 2130968588;
		public static final int slide_top_in = 2130968589;
		public static final int slide_top_out = 2130968590;
		public static final int translucent_enter = 2130968591;
		public static final int translucent_exit = 2130968592;
	}
	/**
	 * Two constants, guide_title at 2131361792 and guide_msg one above it at 2131361793. They are
	 * declared in name order, so the larger value comes first.
	 */
	public static final class GuideRes {
		public static final int guide_msg = 2131361793;
		public static final int guide_title = 2131361792;
	}
}
