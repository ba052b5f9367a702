/*
 * Wraps one Activity in a static singleton so static helpers can show dialogs and toasts, launch
 * intents, read preferences, package info and meta-data, and derive device and locale identifiers.
 * The constructor must run before any static method, because each of them dereferences sCldComm
 * and its activity. UI work is packed into a CldRunnable, with its argument in mParam, and posted
 * with runOnUiThread, so the dialog or toast is built on the UI thread whichever thread calls.
 * Device identity flows from getDeviceToken through a preferences cache to getDeviceInfo2, with
 * getUniquePsuedoID as the fallback. The channel read from a packaged XML resource is cached in
 * sMMChannel once found.
 */
package com.teldatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CldComm {
    /**
     * Tag used by debugLog, the alert log line and parseSignature; it is public and mutable, so
     * reassigning it moves those log lines under a new tag.
     */
    public static String sLogTag      = "Hexa Farm";
    /**
     * Cache for getMMChannel: null means no channel has been found yet, and a parse failure resets
     * it to null so the next call tries again.
     */
    public static String sMMChannel   = null;

    private Activity mActivity;
    private static CldComm sCldComm   = null;        // static ref to the current instance
    private static final String CHANNEL_FILE = "mmiap.xml";

    /**
     * Registers this instance as the shared one; the last constructed instance wins, and its
     * activity becomes the context for all static helpers.
     */
    public CldComm(Activity activity) {
        mActivity   = activity;
        sCldComm    = this;
    }

    
    public static void debugLog(String info) {
        Log.i(sLogTag, info);
    }

    /**
     * Shows a message with a single OK button that only dismisses; the builder needs an activity
     * context, so it takes the one from the current instance.
     */
    public static void alert(String message) {
        CldRunnable r = new CldRunnable() {
            // must run on the ui thread
            public void run() {
                // The message arrives through mParam, which setParam fills before the runnable is
                // posted.
                String strMessage = (String)mParam;
                AlertDialog.Builder bld = new AlertDialog.Builder(sCldComm.mActivity);
                bld.setMessage(strMessage);
                bld.setNeutralButton("OK", null);
                Log.d(sLogTag, "Showing alert dialog: " + strMessage);
                bld.create().show();
            }
        };

        r.setParam(message);
        sCldComm.mActivity.runOnUiThread(r);
    }

    /**
     * Off by default; only debugToast checks it, while toast always shows.
     */
    private static boolean sIsDebugMode = false;
    public static void enableDebugMode(boolean enable) {
        sIsDebugMode = enable;
    }

    public static void debugToast(String message) {
        if (sIsDebugMode) toast(message);
    }

    /**
     * Shows a short toast, posted to the UI thread in the same way as alert.
     */
    public static void toast(String message) {
        CldRunnable r = new CldRunnable() {
            public void run() {
                String strMessage = (String)mParam;
                Toast.makeText(sCldComm.mActivity, strMessage, Toast.LENGTH_SHORT).show();
            }
        };

        r.setParam(message);
        sCldComm.mActivity.runOnUiThread(r);
    }

    /**
     * Records the URL from the most recent appUpdate call.
     */
    public String mUpdateUrl = null;
    /**
     * Always returns an empty string.
     */
    public static String getExtLibVersion() {
       return "";
    }
    /**
     * Packs info and url into a two-element array because CldRunnable carries one parameter: index
     * 0 is the dialog message and index 1 is the URL opened by "Update now".
     */
    public static void appUpdate(String info, String url){
        String[] strList = new String[2];
        strList[0]  = info;
        strList[1]  = url;
        sCldComm.mUpdateUrl = url;
        
        CldRunnable r = new CldRunnable() {
            public void run() {
                String[] strList = (String[])mParam;
                AlertDialog.Builder bld = new AlertDialog.Builder(sCldComm.mActivity);
                bld.setMessage(strList[0]);
                bld.setTitle("Version Update");
                bld.setPositiveButton("Update now", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        // strList here is the runnable's own array taken from mParam, so the URL
                        // opened is element 1 of what setParam received.
                        CldComm.urlView(strList[1]);
                        }
                        });

                // "Later" and cancelling the dialog both just dismiss it without further action.
                bld.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                        });

                bld.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                        }
                        });

                bld.create().show();
            }
        };
        r.setParam(strList);
        sCldComm.mActivity.runOnUiThread(r);
    }

    /**
     * Uses the activity's default shared preferences file, so this and sharedPrefsEditor both need
     * a constructed instance.
     */
    public static SharedPreferences sharedPrefs()
    {
        return PreferenceManager.getDefaultSharedPreferences(sCldComm.mActivity);
    }
    /**
     * Each call returns a new editor, so changes persist only after commit or apply on that same
     * editor.
     */
    public static SharedPreferences.Editor sharedPrefsEditor()
    {
        return sharedPrefs().edit();
    }
    /**
     * Unix time in whole seconds: the milliseconds are divided by 1000 with integer truncation, so
     * 1700000000999 ms gives 1700000000.
     */
    public static long getTimeValue() {
        Date date=new Date();//取时间
        return date.getTime() / 1000;
    }
    
    /**
     * If no installed activity handles the URI, startActivity throws ActivityNotFoundException to
     * the caller.
     */
    public static void urlView(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        sCldComm.mActivity.startActivity(it);
    }
    /**
     * uriStr becomes the single recipient address. The subject ends with the version code followed
     * by " VIP" or a single space; for example, code 12 with isVip gives "...V12 VIP". The body
     * carries the device token, which getDeviceToken may compute and store on first use.
     */
    public static void mailTo(String uriStr, boolean isVip) {
        Uri uri = Uri.parse(uriStr);
        int pkCode = getAppVersionCode();
        String mailBody = "PlayID : " + getDeviceToken();

        String pkCodeStr = Integer.toString(pkCode);
        String s = isVip ? " VIP" : " ";
        
        Intent it = new Intent(Intent.ACTION_SEND);  
        String[] tos = {uriStr};  
        it.putExtra(Intent.EXTRA_EMAIL, tos);  
        it.putExtra(Intent.EXTRA_SUBJECT, "From Hexa Farm V"+ pkCodeStr + s);  
        it.putExtra(Intent.EXTRA_TEXT, mailBody);  
        // Declaring the content as an email message makes the chooser list only apps that accept
        // that type.
        it.setType("message/rfc822");
        sCldComm.mActivity.startActivity(Intent.createChooser(it, "Choose Email Client"));
    }
    /**
     * Attaches filePath, parsed as a URI, as a JPEG stream; url goes into the recipient list and
     * info into the text.
     */
    public static void share(String info, String url, String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);  
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
        String[] tos = {url};  
        intent.putExtra(Intent.EXTRA_EMAIL, tos);  
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hexa Farm");  
        intent.putExtra(Intent.EXTRA_TEXT, info);  
        sCldComm.mActivity.startActivity(Intent.createChooser(intent, "Share with")); 
    }
    
    // device unique info
    public String getDeviceInfo() {        
        // Returns JSON with "mac" and "device_id". device_id comes from the telephony ID, then the
        // Wi-Fi MAC, then ANDROID_ID, and each source is used only when the one before is null or
        // empty. Any exception, such as a SecurityException without phone-state permission, is
        // printed and null is returned.
        Context context = mActivity;
        try{        
            JSONObject json = new JSONObject();        
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);   
              
            String device_id = tm.getDeviceId();     
              
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);     
              
            String mac = wifi.getConnectionInfo().getMacAddress();     
            // mac is stored before the fallbacks run, so it appears even when it is also used as
            // device_id.
            json.put("mac", mac);     
              
            if( TextUtils.isEmpty(device_id) ){     
                 device_id = mac;      
            }      
              
            if( TextUtils.isEmpty(device_id) ){     
                 device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);      
            }    
              
            json.put("device_id", device_id);     
            return json.toString();        
        }catch(Exception e){        
            e.printStackTrace();        
        }        
        return null;        
    }
    /**
     * Returns the ID cached under "AppDeviceID", computing it once with getDeviceInfo2, so later
     * calls return the same value even if the device sources change. A null or empty result is
     * stored as it is, and the next call computes it again.
     */
    public static String getDeviceToken() {
        String keyStr = "AppDeviceID";
        String deviceId = sharedPrefs().getString(keyStr, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = sCldComm.getDeviceInfo2();
            // commit writes synchronously, so the value is on disk before the token is returned.
            sharedPrefsEditor().putString(keyStr, deviceId).commit();
        }

        return deviceId;
    }
    
    // device unique info
    public String getDeviceInfo2() {
        // Uses the same source order as getDeviceInfo, but when an exception is thrown it falls
        // back to getUniquePsuedoID instead of returning null. If every source is empty without
        // throwing, the empty or null value is returned.
        Context context = mActivity;
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                deviceId = wifi.getConnectionInfo().getMacAddress();
            }

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch(Exception e) {
            e.printStackTrace();
            deviceId = getUniquePsuedoID();
        }

        return deviceId;
    }
    /**
     * Builds a UUID whose high 64 bits are the sign-extended hashCode of a digit string and whose
     * low 64 bits are the hashCode of the serial. Because the expression starts with the String
     * "88", each int is appended as text rather than added. The result is 15 characters: "88" plus
     * 13 digits, each a property length mod 10, so a 6-character BRAND contributes "6".
     */
    public static String getUniquePsuedoID() {

        // digits derived from the lengths of build properties
        String m_szDevIDShort = "88" +
            Build.BOARD.length()%10 + Build.BRAND.length()%10
            + Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10
            + Build.DISPLAY.length()%10 + Build.HOST.length() % 10
            + Build.ID.length()%10 + Build.MANUFACTURER.length()%10
            + Build.MODEL.length()%10 + Build.PRODUCT.length()%10
            + Build.TAGS.length()%10 + Build.TYPE.length()%10
            + Build.USER.length()%10;

        String serial;
        String m_szLongID;
        
        try {
            // SERIAL is read by reflection. Any failure, such as a missing field or a null value
            // throwing on toString, falls back to the fixed text "serial", so the ID then depends
            // only on the build-property digits.
            serial = Build.class.getField("SERIAL").get(null).toString();
            
            m_szLongID = new UUID(  // UUID version
                m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            serial = "serial";
            m_szLongID = new UUID(  // UUID version
                m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }
        
        return m_szLongID;
    }

    /**
     * Returns the first five characters of the subscriber ID parsed as an int, so "31026..." gives
     * 31026 and a leading zero is dropped. It returns 0 when the ID is null, shorter than five
     * characters or not numeric, or when reading it throws.
     */
    public static int getIMSICode() {
        Context context = sCldComm.mActivity;
        int iIMSICode = 0;
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            
            String imsi_id = tm.getSubscriberId().substring(0, 5);
            
            iIMSICode = Integer.parseInt(imsi_id);
        } catch(Exception e){
            e.printStackTrace();
        }
        return iIMSICode;
    }
    
    public static String getCountryIso() {  //format like US, CA, ES, etc.
        
        Context context = sCldComm.mActivity;
        
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
        String countryCode  = "";
        // The SIM country is used first. When it is empty, or there is no telephony service, the
        // configuration locale's country is used instead. The result is uppercased and trimmed,
        // and it can still be empty when the locale has no country.
        if( tm != null) 
            countryCode = tm.getSimCountryIso();
        
        if (countryCode.equals("")) {
            Locale locale = context.getResources().getConfiguration().locale;
            countryCode = locale.getCountry();
        }
        
        countryCode = countryCode.toUpperCase().trim();
        
        return countryCode;
    }
    
    /**
     * Maps an ISO code to a fixed number from 1 to 18 in the order listed; any other code,
     * including an empty one, gives 0.
     */
    public static int getCurCountryNo() {
        int countryNo = 0;
        String countryCode = getCountryIso();
        if (countryCode.equals("US")){
            countryNo = 1;
        }
        else if (countryCode.equals("AU")){
            countryNo = 2;
        }
        else if (countryCode.equals("GB")){
            countryNo = 3;
        }
        else if (countryCode.equals("CA")){
            countryNo = 4;
        }
        else if (countryCode.equals("CN")){
            countryNo = 5;
        }
        else if (countryCode.equals("FR")){
            countryNo = 6;
        }
        else if (countryCode.equals("IT")){
            countryNo = 7;
        }
        else if (countryCode.equals("DE")){
            countryNo = 8;
        }
        else if (countryCode.equals("ES")){
            countryNo = 9;
        }
        else if (countryCode.equals("NL")){
            countryNo = 10;
        }
        else if (countryCode.equals("RU")){
            countryNo = 11;
        }
        else if (countryCode.equals("KP")){
            countryNo = 12;
        }
        else if (countryCode.equals("JP")){
            countryNo = 13;
        }
        else if (countryCode.equals("HU")){
            countryNo = 14;
        }
        else if (countryCode.equals("PT")){
            countryNo = 15;
        }
        else if (countryCode.equals("AR")){
            countryNo = 16;
        }
        else if (countryCode.equals("HK")){
            countryNo = 17;
        }
        else if (countryCode.equals("TW")){
            countryNo = 18;
        }
        return countryNo;
    }
    public static String getLangCode() {
        Context context = sCldComm.mActivity;
        Locale locale = context.getResources().getConfiguration().locale;
        // Returns the locale's language, e.g. "EN" for en_US.
        String langCode = locale.getLanguage();
        langCode = langCode.toUpperCase().trim();
        return langCode;
    }
    
    public static String getDeviceType(){
        return Build.DEVICE;
    }
    
    /**
     * These getters read application meta-data through getMetaDataByName, so a missing key yields
     * "unknown".
     */
    public static String getUMengKey() {
        return getMetaDataByName("umeng_key");
    }
    public static String getUMengChannel() {
        return getUMengChannel2();
    }
    /**
     * Appends "_" and the country code to the channel meta-data, so channel "store" with country
     * "DE" gives "store_DE". With no country, the plain channel is returned. getUMengChannel
     * returns the plain channel without this suffix.
     */
    public static String getUMengChannel1() {
        String channel = getCountryIso();
        
        if (channel.equals("")) channel = getUMengChannel2();
        else channel = getUMengChannel2() + "_"+channel;
                   
       return channel;
    }
    public static String getUMengChannel2() {
        return getMetaDataByName("umeng_channel");
    }
    public static String getUMengSwitchStr() {
        return getMetaDataByName("umeng_switch");
    }
    public static String getUMengOfflineStr() {
        return getMetaDataByName("umeng_offline");
    }
    
    public static String getMetaDataByName(String name) {
        // "unknown" covers four cases: package not found, no meta-data, key absent, and a null
        // value.
        String metaDataStr = "unknown";
        Activity activity = sCldComm.mActivity;
        PackageManager pm = activity.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. toString turns numeric or boolean
            // meta-data into text, so an integer 5 yields "5".
            Object obj = info.metaData != null ? info.metaData.get(name) : null;
            if (obj == null) metaDataStr = "unknown";
            else metaDataStr = obj.toString();
        } catch (PackageManager.NameNotFoundException e) {
            metaDataStr = "unknown";
            e.printStackTrace();
        }
        return metaDataStr;
    }
    
    public static String getPackName() {
        return sCldComm.mActivity.getPackageName();
    }
    /**
     * -1 means the package lookup failed; mailTo puts this value into the email subject.
     */
    public static int getAppVersionCode() {
        int versionCode = -1;

        PackageManager pm = sCldComm.mActivity.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(sCldComm.mActivity.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = -1;
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * Returns "unknown" when the lookup fails; versionName itself is null when the manifest sets
     * none. This method logs under its own tag rather than sLogTag.
     */
    public static String getAppVersionName() {
    	Log.i("game123", "getAppVersionName");
        String versionName = "unknown";

        PackageManager pm = sCldComm.mActivity.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(sCldComm.mActivity.getPackageName(), 0);
            Log.i("game123", " getAppVersionName111 " + "return pi.versionName");
            versionName = pi.versionName;
        }catch (PackageManager.NameNotFoundException e) {
            versionName = "unknown";
            e.printStackTrace();
            Log.i("game123", " getAppVersionName " + "return unknow");
        }
        return versionName;
    }
    

    /**
     * Reads the signing certificates of this app's own package and logs the public key and serial
     * number of the first one through parseSignature.
     */
    public void printSignature() {
        // print cert information
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package; any failure is only logged.
            packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            
            // Only index 0 is examined, so any further signers are ignored.
            Signature sign = packageInfo.signatures[0];
            parseSignature(sign.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Logs a Base64 SHA-1 digest of each signing certificate of the named package; an unknown
     * package is only printed.
     */
    public void printHashKey(String packName) {
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(packName, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
            MessageDigest md;
                // Each signature's SHA digest is logged as Base64, with default flags (adds line
                // breaks).
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
            Log.d("KeyHash:", keyHash);
        }

        } catch (PackageManager.NameNotFoundException e1) {

            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the signature bytes as an X.509 certificate; bytes that are not a certificate cause a
     * CertificateException that is printed, and nothing is logged.
     */
    public void parseSignature(byte[] signature) {
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate    cert        = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
            String pubKey                  = cert.getPublicKey().toString();
            String signNumber              = cert.getSerialNumber().toString();
            Log.d(sLogTag, "pubKey:" + pubKey);
            Log.d(sLogTag, "signNumber:" + signNumber);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Loads a classpath resource through the context's class loader and reads it with the default
     * charset. It returns null when the resource is absent or reading fails. Line terminators are
     * dropped, so "<a>\n<b>" becomes "<a><b>", which leaves XML between tags unchanged.
     */
    public String getResFileContent(String filename, Context context){
        String result = null;
        InputStream is = context.getClass().getClassLoader().getResourceAsStream(filename);
        if (is != null){
            StringBuilder builder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(is) );
            try {
                while( bufferedReader.ready() ) {
                    String content = bufferedReader.readLine();
                    builder.append(content);
                }
                bufferedReader.close();
                result = builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * Returns the cached channel once found; otherwise it reads and parses the resource again on
     * every call.
     */
    public String getMMChannel(){
        if (sMMChannel != null) return sMMChannel;
        String channelStr = getResFileContent(CHANNEL_FILE, mActivity);
        // No channel file packaged (or it could not be read): no channel.
        if (channelStr == null) return sMMChannel;
        
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            
            // getBytes uses the platform default charset while the parser is told utf-8; Android's
            // default charset is UTF-8, so the two match there.
            byte[] data = channelStr.getBytes();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);

            xmlPullParser.setInput(bais, "utf-8");
            
            int eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {  
                
                switch (eventType) {  
                case XmlPullParser.START_DOCUMENT:  
                    break;  
                case XmlPullParser.START_TAG:  
                    String tag = xmlPullParser.getName();  
                    // Each channel element overwrites the cache, so the last one in document order
                    // wins. nextText moves the parser to the element's END_TAG, so the following
                    // next() continues after it.
                    if ("channel".equals(tag)) {
                        sMMChannel = xmlPullParser.nextText();
                    }
                    break;  
                case XmlPullParser.END_TAG:  
                    break;  
                default:  
                    break;  
                }  
                eventType = xmlPullParser.next();  
            }
        }catch (XmlPullParserException e) {  
            sMMChannel = null;
        } catch (IOException e) {  
            sMMChannel = null;
        }
        return sMMChannel;

    }
    
}
