/*
 * Decides on each app launch whether to show a rate-this-app dialog and builds that dialog in
 * code. app_launched reads and updates the apprater preferences, which hold a launch counter and a
 * first-launch time. Unless dontshowagain is set, it passes its open editor to showRateDialog, so
 * the dialog's rate button can later store dontshowagain through that same editor. The context
 * given to the constructor is the one used to build the dialog and to start activities.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class AppRater {
    /**
     * At 0 the threshold is always met, because launch_count is at least 1 after incrementing, so
     * the prompt appears on every launch until dontshowagain is set.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 0;
    private String APP_TITLE;
    public String APP_PNAME;
    public Context mContext1;

    public void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return ;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 means no first-launch time is stored yet; the current time is recorded once and kept
        // on later launches.
        if (date_firstLaunch == 0)
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // Show the dialog once enough launches have happened
        if (launch_count >= LAUNCHES_UNTIL_PROMPT)
        {
            // Compares now with the stored first launch without adding any delay, so this holds
            // unless the device clock has moved back since then.
            if (System.currentTimeMillis() >= date_firstLaunch )
            {
                showRateDialog(editor);
            }
        }
        // Showing the dialog does not block, so apply saves the counter and date whether or not
        // the user answers the dialog.
        editor.apply();
    }

    AppRater(Context context) {
        mContext1=context;
        APP_TITLE=context.getString(R.string.app_name);
        // Store listing URL built from this app's package name, opened with ACTION_VIEW when the
        // user chooses to rate.
        APP_PNAME = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private void showRateDialog( final SharedPreferences.Editor editor)
    {
        final Dialog dialog = new Dialog(mContext1);
        dialog.setTitle("Rate " + APP_TITLE);
        LinearLayout ll=new LinearLayout(mContext1);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tv=new TextView(mContext1);
        tv.setText("If you enjoyed using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        tv.setPadding(70,60,50,30);
        ll.addView(tv);
        Button b1=new Button(mContext1);

        b1.setText("Rate Us 5 Star!!");
        b1.setBackgroundColor(Color.parseColor(mContext1.getString(R.color.product2)));
        b1.setTextColor(Color.parseColor(mContext1.getString(R.color.product_list_item_bg)));
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Only this button sets dontshowagain; commit writes it synchronously before the
                // store page is opened.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                    mContext1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_PNAME)));
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);
        Button b3=new Button(mContext1);

        b3.setText("Worst, Need Imporvement");

        b3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // A new DontHaveIr instance is used only for sendEmail, which works from the
                // context passed in; the body here is empty.
                DontHaveIr dontHaveIr =new DontHaveIr();

                dontHaveIr.sendEmail("",mContext1);

                dialog.dismiss();


            }
        });
        ll.addView(b3);
        Button b2=new Button(mContext1);

        b2.setText("Remind me later");
        b2.setBackgroundColor(Color.parseColor(mContext1.getString(R.color.product)));
        b2.setTextColor(Color.parseColor(mContext1.getString(R.color.product_list_item_bg)));
        b2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

                // Remind me later stores nothing, so the dialog returns on the next launch.
                dialog.dismiss();


            }
        });
        ll.addView(b2);
        dialog.setContentView(ll);
        dialog.show();
    }

}
