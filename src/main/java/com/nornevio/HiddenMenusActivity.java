/*
 * Shows a screen of buttons, each aimed at a system or vendor settings screen, above a banner ad.
 * Eleven of the fourteen buttons start an explicit activity by package and class name through
 * tryLaunchActivity, which turns launch failures into toasts. The other three send a SECRET_CODE
 * broadcast instead. One touch listener instance is shared by every button. The ad view follows
 * the activity's resume, pause and destroy calls.
 */
package com.nornevio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public class HiddenMenusActivity extends ActionBarActivity {
    /**
     * Banner from the layout, kept as a field so the lifecycle methods below can resume, pause and
     * destroy it.
     */
    AdView adView;
    /**
     * Created once in onCreate and attached to every button, so all buttons share this one
     * instance and any state it keeps.
     */
    FilterOnTouchListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; otherwise the lookups find nothing
        // and the listener calls throw.
        setContentView(R.layout.activity_hiddenmenus);

        adView = (AdView) findViewById(R.id.adview);
        // Ad loading starts as soon as the view is found, using the request built by AdHelper.
        adView.loadAd(AdHelper.getAdRequest());

        listener = new FilterOnTouchListener();

        Button genButton = (Button)findViewById(R.id.generalButton);
        genButton.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // Launches by explicit package and class with no
                                             // extras. If this package is not installed, the user
                                             // sees the activity-not-found toast instead of a
                                             // crash.
                                             tryLaunchActivity("com.android.settings",
                                                     "com.android.settings.RadioInfo");
                                         }
                                     }
        );
        genButton.setOnTouchListener(listener);

        Button testButton = (Button)findViewById(R.id.buttonTest);
        testButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              tryLaunchActivity("com.android.settings", "com.android.settings.TestingSettings");
                                          }
                                      }
        );
        testButton.setOnTouchListener(listener);

        Button qualButton = (Button)findViewById(R.id.buttonQualcomm);
        qualButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              tryLaunchActivity("com.qualcomm.qualcommsettings",
                                                      "com.qualcomm.qualcommsettings.QualcommSettings");
                                          }
                                      }
        );
        qualButton.setOnTouchListener(listener);

        Button verizonButton = (Button)findViewById(R.id.buttonVerizon);
        verizonButton.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 tryLaunchActivity("com.lge.VerizonHiddenMenu",
                                                         "com.lge.VerizonHiddenMenu.vzwData.DataSetting");
                                             }
                                         }
        );
        verizonButton.setOnTouchListener(listener);

        Button verizonButton2 = (Button)findViewById(R.id.buttonVerizon2);
        verizonButton2.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  tryLaunchActivity("com.lge.hiddenmenu",
                                                          "com.lge.hiddenmenu.HiddenMenu");
                                              }
                                          }
        );
        verizonButton2.setOnTouchListener(listener);

        Button verizonButton3 = (Button)findViewById(R.id.buttonVerizon3);
        verizonButton3.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  tryLaunchActivity("com.lge.LgHiddenMenu",
                                                          "com.lge.LgHiddenMenu.Lg_hidden_main");
                                              }
                                          }
        );
        verizonButton3.setOnTouchListener(listener);

        Button samsungButtonEnable = (Button)findViewById(R.id.buttonSamsungEnable);
        samsungButtonEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the platform SECRET_CODE broadcast rather than starting an activity. The
                // code travels in the URI host after the android_secret_code scheme, and only
                // receivers registered for that exact code react. Nothing reports whether any
                // receiver existed, so a missing target fails silently.
                sendBroadcast(new Intent("android.provider.Telephony.SECRET_CODE",
                        Uri.parse("android_secret_code://HIDDENMENUENABLE")));
            }
        });
        samsungButtonEnable.setOnTouchListener(listener);

        Button samsungButtonIOT = (Button)findViewById(R.id.buttonSamsungIOT);
        samsungButtonIOT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("android.provider.Telephony.SECRET_CODE",
                        Uri.parse("android_secret_code://IOTHIDDENMENU")));
            }
        });
        samsungButtonIOT.setOnTouchListener(listener);

        Button samsungButtonReset = (Button)findViewById(R.id.buttonSamsungReset);
        samsungButtonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLaunchActivity("com.android.hiddenmenu",
                        "com.android.hiddenmenu.RTN");
            }
        });
        samsungButtonReset.setOnTouchListener(listener);

        Button samsungButtonMSL = (Button)findViewById(R.id.buttonSamsungMSL);
        samsungButtonMSL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras go through a map that tryLaunchActivity copies into the intent. Here the
                // intent gets one string extra, keyString = PhoneUtil.
                HashMap<String, String> extra = new HashMap<>();
                extra.put("keyString","PhoneUtil");

                tryLaunchActivity("com.android.hiddenmenu",
                        "com.android.hiddenmenu.MSL_Checker",
                        extra);
            }
        });
        samsungButtonMSL.setOnTouchListener(listener);

        Button samsungButtonDiag = (Button)findViewById(R.id.buttonSamsungDiag);
        samsungButtonDiag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLaunchActivity("com.android.hiddenmenu",
                        "com.android.hiddenmenu.PhoneUtil");
            }
        });
        samsungButtonDiag.setOnTouchListener(listener);

        Button revButton = (Button)findViewById(R.id.buttonRevolution);
        revButton.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // Same package as the data-settings button above, but
                                             // a different entry class.
                                             tryLaunchActivity("com.lge.VerizonHiddenMenu",
                                                     "com.lge.VerizonHiddenMenu.Vzw_hidden_main");
                                         }
                                     }
        );
        revButton.setOnTouchListener(listener);

        Button enableMenuButton = (Button)findViewById(R.id.buttonEnableHiddenMenu);
        enableMenuButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    tryLaunchActivity("com.android.hiddenmenu",
                                                            "com.android.hiddenmenu.HiddenmenuEnableSetting");
                                                }
                                            }
        );
        enableMenuButton.setOnTouchListener(listener);

        Button diag4_3Button = (Button)findViewById(R.id.buttonDiag4_3);
        diag4_3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same broadcast route as the other secret-code buttons, with a numeric code in
                // place of a word.
                sendBroadcast(new Intent("android.provider.Telephony.SECRET_CODE",
                                        Uri.parse("android_secret_code://36633"))
                );
            }
        });
        diag4_3Button.setOnTouchListener(listener);

        // Shows the up arrow in the support action bar, which is the bar this ActionBarActivity
        // exposes.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Resumes the ad after the activity itself has resumed. The null check skips ad work if no
        // ad view was assigned.
        if (adView != null) { adView.resume(); }
    }

    @Override
    protected void onPause(){
        // Pauses the ad before calling super, the reverse of the order in onResume.
        if (adView != null) { adView.pause(); }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the activity is torn down.
        if (adView != null) { adView.destroy(); }
        super.onDestroy();
    }

    /**
     * Form for targets that need no extras: it passes an empty map, so the copy loop in the
     * three-argument form runs zero times.
     */
    private void tryLaunchActivity(String packagename, String classname) {
        tryLaunchActivity(packagename, classname, new HashMap<String,String>());
    }

    /**
     * Builds an explicit ACTION_MAIN intent from a package and class name, copies each map entry
     * in as a string extra, and starts it. Failures never propagate: they are printed and turned
     * into a short toast, so a button for a screen the device lacks just shows a message.
     */
    private void tryLaunchActivity(String packagename, String classname, HashMap<String, String> extrasMap) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // setClassName pins the exact component, so no chooser appears and the launch fails if
            // that class is absent or cannot be started by other apps.
            intent.setClassName(packagename,classname);

            // Map keys are unique, so each key becomes exactly one extra and iteration order has
            // no effect.
            for(String key : extrasMap.keySet()) {
                intent.putExtra(key, extrasMap.get(key));
            }

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showActivityNotFoundToast();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"Error launching activity. See stack trace",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the activity as the toast context; it is called from click handlers, which run on the
     * UI thread.
     */
    private void showActivityNotFoundToast() {
        Toast.makeText(this,"Activity not found.",Toast.LENGTH_SHORT).show();
    }
}
