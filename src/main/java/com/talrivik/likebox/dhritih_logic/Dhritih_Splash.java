/*
 * Splash screen that runs start-up. onCreate gets a native string, decrypts the configuration URL
 * from it and, if the network is up, starts ConfigLoadTask; otherwise a dialog that cannot be
 * cancelled closes the activity. The task downloads JSON in the background and copies its fields
 * into static AdIds fields. Then, on the UI thread, it initialises the AdMob, Facebook and
 * OneSignal SDKs with those fields. Navigation waits for storage permission: it runs at once if
 * the permission is already held, or later from onRequestPermissionsResult. An AdIds.urlCheck of
 * "true" leads to Dhritih_FirstActivity, and any other value, null included, leads to
 * Sunanda_Activity_Main.
 */
package com.talrivik.likebox.dhritih_logic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.talrivik.likebox.R;
import com.talrivik.likebox.Sunanda_Tags.Sunanda_Activity_Main;
import com.onesignal.OneSignal;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class Dhritih_Splash extends Activity {
    private AdIds mAppPrefs;
    /**
     * This is static, so it holds the model recorded by the most recently created splash for any
     * class that reads it.
     */
    public static String PhoneModel;
    Handler mHandler;



    /**
     * A raw AsyncTask: params and result are Object, and the result is always null, so only the
     * side effects on AdIds matter.
     */
    final class ConfigLoadTask extends AsyncTask {

        /**
         * The enclosing activity, used for runOnUiThread and to start and finish screens.
         */
        private Dhritih_Splash activity;

        private ConfigLoadTask() {
            this.activity = Dhritih_Splash.this;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the background thread. A null body or malformed JSON leaves the AdIds fields as
         * they were, so the SDKs are later started with those earlier values. The runnables posted
         * in both of those cases are empty.
         */
        private Void loadConfig() {
            String jsonContent = null;

            HttpGetHelper httpHelper = new HttpGetHelper();


            // configUrl is set by decryptConfigUrl() in onCreate before this task starts. If
            // decryption failed, it keeps whatever AdIds held.
            jsonContent = httpHelper.getBody(AdIds.configUrl);



            if (jsonContent != null) {
                try {
                    // getString throws on the first missing key, so fields before it are updated
                    // and fields after it keep their old values. For example, if
                    // Vedamata_Admob_full is absent, appVersion through admobBannerId change, but
                    // the Facebook and OneSignal IDs do not.
                    JSONObject jSon = new JSONObject(jsonContent);
                    AdIds.appVersion = jSon.getString("Vedamata_App_Version");
                    AdIds.urlCheck = jSon.getString("Vedamata_Url_Check");
                    AdIds.admobFirst =jSon.getString("Vedamata_AdmobFirst");
                    AdIds.publisherName = jSon.getString("Vedamata_Pub_Name");
                    AdIds.updateLink = jSon.getString("Vedamata_Update_link");
                    AdIds.admobAppId = jSon.getString("Vedamata_Admob_Appid");
                    AdIds.admobBannerId = jSon.getString("Vedamata_Admob_banner");
                    AdIds.admobFullId = jSon.getString("Vedamata_Admob_full");
                    AdIds.facebookAppId = jSon.getString("Vedamata_Facebook_Appid");
                    AdIds.facebookBannerId = jSon.getString("Vedamata_Facebook_banner");
                    AdIds.facebookFullId = jSon.getString("Vedamata_Facebook_full");
                    AdIds.facebookNativeId = jSon.getString("Vedamata_Facebook_Native");
                    AdIds.projectNumber = jSon.getString("Vedamata_Project_Number");
                    AdIds.osId = jSon.getString("Vedamata_Os_Id");
                    AdIds.setLink = jSon.getString("Vedamata_Setlink");

                } catch (JSONException e) {
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                        }



                    });
                }
            } else {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                    }
                });
            }
            return null;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return loadConfig();
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The SDKs are initialised only after the download, so they get the fetched IDs. This
            // happens on every start, even when navigation has to wait for permission.
            MobileAds.initialize(this.activity.getApplicationContext(),
                    AdIds.admobAppId);
            FacebookSdk.setApplicationId(AdIds.facebookAppId);
            OneSignal.init(this.activity.getApplicationContext(),
                    AdIds.projectNumber,
                    AdIds.osId);


            // A false result means a permission request is pending and the splash stays open.
            // Navigation then resumes in onRequestPermissionsResult, with the same urlCheck
            // choice.
            if (checkWritePermission()) {
                if ("true".equals(AdIds.urlCheck)) {
                    Intent intent = new Intent(activity, Dhritih_FirstActivity.class);
                    activity.startActivity(intent);

                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    activity.finish();
                }else {

                    Intent intent = new Intent(activity, Sunanda_Activity_Main.class);
                    activity.startActivity(intent);
                    activity.finish();
                }


            }
        }
    }

    /**
     * Returns true below Android 6.0, where permissions are granted at install. From 6.0 up, it
     * requests both storage permissions with code 201 only when neither is granted. If at least
     * one is held, it returns true without asking.
     */
    boolean checkWritePermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {


            return true;
        } else {



            if (ContextCompat.checkSelfPermission(Dhritih_Splash.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Dhritih_Splash.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // The request is asynchronous, and the answer arrives in
                // onRequestPermissionsResult under code 201.
                ActivityCompat.requestPermissions(Dhritih_Splash.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        201);
                return false;

            } else {

                return true;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 201 from checkWritePermission is handled; any other code returns without
        // effect.
        switch (requestCode) {
            case 201: {

                // Both entries are read because the request listed write and then read. Either one
                // is enough, as in checkWritePermission.
                if (grantResults.length > 0
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    // If startActivity throws, the error is only logged and the splash stays open.
                    try {
                        Intent intent;
                        if ("true".equals(AdIds.urlCheck)) {

                            intent = new Intent(Dhritih_Splash.this, Dhritih_FirstActivity.class);
                            startActivity(intent);
                        } else {

                            intent = new Intent(Dhritih_Splash.this, Sunanda_Activity_Main.class);
                            startActivity(intent);
                        }
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    // A denial asks again, so the user stays on the splash until one is granted. Once
                    // the system no longer shows the request ("never ask again"), it is not sent again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        checkWritePermission();
                    }
                    // The toast appears on every denial, including when the request has just been
                    // sent again.
                    Toast.makeText(this, "Permission not granted...", Toast.LENGTH_LONG).show();
                }
                return;
            }

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw beneath the status bar on Android 5.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.dhritih_splash);
        // Must come before decryptConfigUrl(), which derives the key and IV from this string.
        AdIds.nativeKey = stringFromJNI();
        PhoneModel = Build.MODEL;
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Stores the ISO country code of the current network for other code. It can be empty when
        // the device has no network.
        AdIds.networkCountry = tm.getNetworkCountryIso();


        mHandler = new Handler() ;
        decryptConfigUrl();
        // AdIds is built after decryption, and its isNetworkAvailable result chooses between the
        // download and the exit dialog.
        mAppPrefs = new AdIds(this);
        if (mAppPrefs.isNetworkAvailable()) {
            // Returning here skips the dialog, while the download continues in the task.
            new ConfigLoadTask().execute();
            return;
        }
        showNoNetworkDialog();



    }

    /**
     * The dialog cannot be cancelled, so Back and outside taps do nothing. OK is the only way out,
     * and it finishes the activity without loading any configuration.
     */
    void showNoNetworkDialog(){
        AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
        newDialog.setTitle(getResources()
                .getString(R.string.app_name));
        newDialog.setIcon(R.mipmap.ic_launcher);
        newDialog
                .setMessage("Network Not Available! Please Check your Internet Connection!!");
        newDialog.setPositiveButton("OK",
                new ExitOnClickListener());
        newDialog.setCancelable(false);
        newDialog.show();
    }

    final class ExitOnClickListener implements DialogInterface.OnClickListener {
        private Dhritih_Splash activity;

        private ExitOnClickListener() {
            this.activity = Dhritih_Splash.this;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            this.activity.finish();
        }
    }



    /**
     * Implemented in native-lib, which the static block loads when the class initialises, before
     * any onCreate can call this.
     */
    public native String stringFromJNI();
    static {
        System.loadLibrary("native-lib");
    }

    // Decrypts the configuration URL with a key and IV derived from the native string.
    private void decryptConfigUrl() {
        // A null nativeKey also ends in the catch, through key.getBytes().
        try {
            String key = AdIds.nativeKey;



            String cipherText = "5PgGeJDhQ4xUWvrqeP2XO2F0hAtZ00eyjbS1v6w0Mo5vFUeeBt16xsGyzusUL4B/\n";

            // Android's Base64 decoder skips whitespace, so the trailing newline in the literal is
            // harmless.
            byte[] cipherTextBtyes = Base64.decode(cipherText.getBytes("UTF-8"), Base64.DEFAULT);

            byte[] initVectorBytes = null;
            // MD5 gives 16 bytes, which is exactly the AES block size a CBC IV needs. SHA-256
            // gives 32 bytes, so the key is an AES-256 key. Both hashes use the platform default
            // charset.
            MessageDigest mD5 = MessageDigest.getInstance("MD5");
            mD5.update(key.getBytes());
            initVectorBytes = mD5.digest();
            byte[] keyBytes = null;
            MessageDigest sHA_256 = MessageDigest.getInstance("SHA-256");
            sHA_256.update(key.getBytes());
            keyBytes = sHA_256.digest();
            IvParameterSpec initVectorSpec = new IvParameterSpec(initVectorBytes);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, initVectorSpec);
            // doFinal checks the PKCS5 padding, so a wrong key usually throws here rather than
            // returning garbage.
            byte[] decryptedContentBytes = cipher.doFinal(cipherTextBtyes);
            AdIds.configUrl = new String(decryptedContentBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();

        }

    }



    @Override
    protected void onStop() {
        super.onStop();
    }
}
