/*
 * Each time it is constructed, it picks at random between a dialog that promotes a website and a
 * long toast. The constructor draws 0 to 14, and only draws of 12, 13 or 14, three of fifteen,
 * build the dialog. In the dialog, OK opens a site through openWeb and Close dismisses it. Every
 * other draw shows a toast whose text is decoded from a Base64 constant. The static url() builds a
 * link from the static url field.
 */
package com.dalrofen.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import java.util.Random;

public class Alert {
    public static String url = "";
    /**
     * This is assigned only in the dialog branch, which is the only branch whose listeners read
     * it.
     */
    Context context;

    public Alert(Context context) {
        int random = new Random().nextInt(15);

        if (random >= 12) {
            this.context = context;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

            builder.setTitle("ModPortal 🤗 AppHaven");
            builder.setMessage("Visit website for more FREE MOD");
            builder.setPositiveButton("OK", new OpenDalroFenListener());
            new OpenApkHappyListener();
            builder.setNegativeButton("Close", new DismissClickListener());

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            // The toast text comes from decoding this constant with the platform's Base64 decoder
            // and turning the bytes into a String with the default charset.
            byte[] b = Base64.decode("TW9kIGJ5IHdXdy5DaGlhU2VBUEsuQ29t", Base64.DEFAULT);
            String s = new String(b);
            Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    class OpenDalroFenListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            openWeb(context, "https://www.modportal.example");
        }
    }

    class OpenApkHappyListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            openWeb(context, "https://www.apphaven.example");
        }
    }

    class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an Activity.
     */
    public void openWeb(Context context, String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If Chrome is not installed, the package is cleared so that any app that handles the
            // URL can open it. If none can, this second call throws ActivityNotFoundException out
            // of the method.
            intent.setPackage(null);
            context.startActivity(intent);
        }
    }

    public static String url() {
        // The static url field is Base64 encoded with the URL-safe alphabet, and the encoded text
        // is then reversed before it is added as the query value.
        String encode = Base64.encodeToString(Alert.url.getBytes(), Base64.URL_SAFE);
        return "https://www.modportal.example/p/url.html?url=" + new StringBuilder(encode).reverse().toString();
    }
}
