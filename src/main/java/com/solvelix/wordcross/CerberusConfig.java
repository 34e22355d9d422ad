/*
 * Holds the app's build and feature settings as package-private string constants; the class has no
 * methods and no mutable state. Switches are the text "1" or "0", numbers and versions are also
 * text, and list values pack several entries into one string with "|" or ";" between them. Each
 * field is a static final String set from a literal or from joined literals, so it is a
 * compile-time constant that javac copies into any class reading it, and a changed value takes
 * effect only once those classes are compiled again.
 */
package com.solvelix.wordcross;

class CerberusConfig{
	
	static final String ADMOB_ANDROID_ADS_APPID="";
	static final String ADMOB_ANDROID_TEST_DEVICE1="TEST_EMULATOR";
	static final String ADMOB_ANDROID_TEST_DEVICE2="ABCDABCDABCDABCDABCDABCDABCDABCD";
	static final String ADMOB_ANDROID_TEST_DEVICE3="";
	static final String ADMOB_ANDROID_TEST_DEVICE4="";
	static final String ADMOB_PUBLISHER_ID="abcdabcdabcdabc";
	/**
	 * Switch values are strings, so code reading them has to compare text such as
	 * "1".equals(value) rather than test a boolean; the same holds for every flag below.
	 */
	static final String ANDROID_ACCELEROMETER_ENABLED="1";
	static final String ANDROID_APPLICATION_EXTRAS="";
	static final String ANDROID_APP_LABEL="Fun Game";
	static final String ANDROID_APP_PACKAGE="com.solvelix.wordcross";
	static final String ANDROID_BUILD_TOOLS_VERSION="30.0.3";
	static final String ANDROID_GAMEPAD_ENABLED="0";
	static final String ANDROID_GRADLE_DISTRIBUTION="gradle-6.5-all.zip";
	static final String ANDROID_GRADLE_VERSION="4.1.0";
	/**
	 * VERSION_1_8 matches the name of a Gradle JavaVersion constant, so the source and target Java
	 * levels are written as that name rather than as "1.8".
	 */
	static final String ANDROID_JAVA_SOURCE_VERSION="VERSION_1_8";
	static final String ANDROID_JAVA_TARGET_VERSION="VERSION_1_8";
	static final String ANDROID_KEY_ALIAS="solvelix_android_app";
	static final String ANDROID_KEY_ALIAS_PASSWORD="CHANGE_ME";
	static final String ANDROID_KEY_STORE="GooglePlay-SolveLix.keystore";
	static final String ANDROID_KEY_STORE_PASSWORD="CHANGE_ME";
	static final String ANDROID_LIBGOOGLEPLAY_AVAILABLE="1";
	/**
	 * A logcat argument string: -s makes every tag silent except the one named, and the bracketed
	 * tag with :* is shown at every priority.
	 */
	static final String ANDROID_LOGCAT_OPTION="-s [Cerberus]:*";
	/**
	 * The activity manifest fragment holds only a line break, with no XML in it.
	 */
	static final String ANDROID_MANIFEST_ACTIVITY="\n";
	/**
	 * Manifest XML for the application element, joined from literals with + and each piece ending
	 * in a line break: one service kept unexported with a single-action intent filter, then three
	 * activities that handle orientation and screen-size changes themselves with hardware
	 * acceleration on, two of them with a translucent theme.
	 */
	static final String ANDROID_MANIFEST_APPLICATION="\n"+
"		<service android:name=\"com.solvelix.engine.OpenUDID.OpenUDID_service\" android:exported=\"false\">\n"+
"			<intent-filter>\n"+
"				<action android:name=\"com.solvelix.engine.OpenUDID.GETUDID\"/>\n"+
"			</intent-filter>\n"+
"		</service>\n"+
"\n"+
"		<activity android:name=\"com.ironsource.sdk.controller.ControllerActivity\" android:configChanges=\"orientation|screenSize\" android:hardwareAccelerated=\"true\" />\n"+
"		<activity android:name=\"com.ironsource.sdk.controller.InterstitialActivity\" android:configChanges=\"orientation|screenSize\" android:hardwareAccelerated=\"true\" android:theme=\"@android:style/Theme.Translucent\" />\n"+
"		<activity android:name=\"com.ironsource.sdk.controller.OpenUrlActivity\" android:configChanges=\"orientation|screenSize\" android:hardwareAccelerated=\"true\" android:theme=\"@android:style/Theme.Translucent\" />\n";
	/**
	 * Top-level manifest lines: three uses-permission entries, for internet access, network state
	 * and in-app billing.
	 */
	static final String ANDROID_MANIFEST_MAIN="<uses-permission android:name=\"android.permission.INTERNET\" />\n"+
"<uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" />\n"+
"<uses-permission android:name=\"com.android.vending.BILLING\" />\n";
	/**
	 * The minimum SDK level 18 and the target level 30 are strings, so any numeric use has to
	 * parse them first.
	 */
	static final String ANDROID_MIN_SDK_VERSION="18";
	static final String ANDROID_MULTISAMPLING_ENABLED="0";
	static final String ANDROID_MULTI_TOUCH="1";
	static final String ANDROID_NATIVE_GL_ENABLED="0";
	static final String ANDROID_PERMISSION_INTERNET_IMPLEMENTED="1";
	static final String ANDROID_REPOSITORIES="";
	static final String ANDROID_SCREEN_ORIENTATION="portrait";
	static final String ANDROID_SIGN_APP="0";
	static final String ANDROID_TARGET_SDK_VERSION="30";
	/**
	 * The version code is the integer 1 written as text; the version name 1.0 is a separate
	 * display string, and neither constant is derived from the other.
	 */
	static final String ANDROID_VERSION_CODE="1";
	static final String ANDROID_VERSION_NAME="1.0";
	static final String AUTO_DECREASE_HINT_SHAKE_TIME="1";
	static final String AUTO_REQUEST_TOURNAMENT_LEADERBOARD="1";
	static final String AUTO_SET_TOURNAMENT_USER_PIC="1";
	/**
	 * File-type lists are glob patterns split by "|"; MUSIC_FILES and SOUND_FILES below hold the
	 * same three patterns as separate strings, so changing one leaves the other as it was.
	 */
	static final String BINARY_FILES="*.bin|*.dat|*.skel|*.ttf|*.otf";
	/**
	 * The BRL_*_IMPLEMENTED switches from here to BRL_THREAD_IMPLEMENTED are all "1".
	 */
	static final String BRL_DATABUFFER_IMPLEMENTED="1";
	static final String BRL_FILESTREAM_IMPLEMENTED="1";
	static final String BRL_GAMETARGET_IMPLEMENTED="1";
	static final String BRL_HTTPREQUEST_IMPLEMENTED="1";
	static final String BRL_SOCKET_IMPLEMENTED="1";
	static final String BRL_STREAM_IMPLEMENTED="1";
	static final String BRL_THREAD_IMPLEMENTED="1";
	static final String BYPASS_CDN="1";
	static final String CD="";
	static final String COLOR_USE_NORMALISED_COMPONENTS="1";
	static final String CONFIG="release";
	static final String DATAREQUEST_IMPLEMENTED="1";
	static final String DDNA_LOGS="0";
	static final String DEBUG_ANNOUNCEMENTS="0";
	static final String DEBUG_NOTIF="1";
	static final String DEBUG_SURVEYS="1";
	static final String DISABLE_AUTO_CLOSE_ON_BACK="1";
	static final String DISABLE_MULTITOUCH="1";
	static final String EARLY_TOURNAMENT_ENTRY="1";
	static final String FACEBOOK_LOGIN="1";
	static final String FINAL_RELEASE="1";
	static final String FORCE_TOURNAMENT_LEADERBOARD="1";
	/**
	 * These library lists use ";" instead of "|"; the first carries the -x64 names, and the _32
	 * variant carries the names without that suffix.
	 */
	static final String GLFW_COPY_LIBS="libcurl-x64;libcurl;libcrypto-1_1-x64;libssl-1_1-x64";
	static final String GLFW_COPY_LIBS_32="libcurl;libcrypto-1_1;libssl-1_1";
	static final String GLFW_GCC_LIB_OPTS="-lopenal";
	static final String GLFW_USE_HTTPS="1";
	static final String HOST="macos";
	static final String IMAGE_FILES="*.png|*.jpg|*.gif|*.bmp";
	static final String LANG="java";
	static final String MAX_LOGS="0";
	static final String MODPATH="";
	static final String MOJO2EASY_DISABLED="0";
	static final String MOJO_AUTO_SUSPEND_ENABLED="1";
	static final String MOJO_DRIVER_IMPLEMENTED="1";
	static final String MOJO_HICOLOR_TEXTURES="1";
	static final String MOJO_IMAGE_FILTERING_ENABLED="1";
	static final String MUSIC_FILES="*.wav|*.ogg|*.mp3";
	/**
	 * Every NATIVE* switch from here through NATIVE_FIREBASE_PERFORMANCE is "1".
	 */
	static final String NATIVEABLY="1";
	static final String NATIVEADJUST="1";
	static final String NATIVEADVERTISINGID="1";
	static final String NATIVEAPPLOVIN="1";
	static final String NATIVECRASHLYTICS="1";
	static final String NATIVEDDNA="1";
	static final String NATIVEDEVICEID="1";
	static final String NATIVEENGINEAPP="1";
	static final String NATIVEFACEBOOK="1";
	static final String NATIVEHELPSHIFT="1";
	static final String NATIVELOGGER="1";
	static final String NATIVELONG="1";
	static final String NATIVEMAX="1";
	static final String NATIVENODEMANAGER="1";
	static final String NATIVEREACHABILITY="1";
	static final String NATIVESTORE="1";
	static final String NATIVETAPJOY="1";
	static final String NATIVETAPRESEARCH="1";
	static final String NATIVEUTIL="1";
	static final String NATIVEVIEW="1";
	static final String NATIVE_FIREBASE_ANALYTICS="1";
	static final String NATIVE_FIREBASE_PERFORMANCE="1";
	static final String NEW_RENDERER="1";
	static final String OPENGL_DEPTH_BUFFER_ENABLED="1";
	static final String OPENGL_GLES20_ENABLED="1";
	static final String REMOTE_ASSETS="1";
	static final String SAFEMODE="0";
	static final String SHOW_DELETE_DATA="1";
	static final String SHOW_NOTIFICATIONS_SETTING="1";
	static final String SHOW_OFFERS="1";
	static final String SHOW_OUTLINE="1";
	static final String SHOW_PRIVACY_POLICY="1";
	static final String SOUND_FAKE_ASYNC="1";
	static final String SOUND_FILES="*.wav|*.ogg|*.mp3";
	static final String SRCS="/Users/ci/buildAgent-2/work/f50d2922a2a842f4/cerberus/modules_ext/engine/native/libs/android/iab/src/com/android/vending/billing/IInAppBillingService.aidl";
	static final String TARGET="android";
	static final String TEXT_FILES="*.txt|*.xml|*.json|*.anim|*.movie|*.html|*.csv|*.sprite|*.js|*.atlas|*.glsl";
	static final String USE_ADJUST3="1";
	static final String USE_AMAZON_TAM_ADS="1";
	static final String USE_APPLOVIN_ANALYTICS="1";
	static final String USE_CLEAN_SPEAK="1";
	static final String USE_DDNA_SDK="1";
	static final String USE_FACEBOOK29="1";
	static final String USE_FIREBASE_ANALYTICS="1";
	static final String USE_MAX_ADS="1";
	static final String USE_NATIVE_LABEL_V2="1";
	static final String USE_RIGHT_MOUSE="1";
	/**
	 * The only USE_* switch set to "0", and the only name out of alphabetical order; every other
	 * constant in the class is sorted by name.
	 */
	static final String USE_DRALATEC="0";
	static final String USE_TAPJOY="1";
	static final String WAIT_ON_SOUNDS="1";
}
