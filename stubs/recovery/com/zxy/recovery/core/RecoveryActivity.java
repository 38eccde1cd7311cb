// Stand-in for Recovery's com.zxy.recovery.core.RecoveryActivity (library not served here).
package com.zxy.recovery.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Shown after a crash when recovery is enabled and not silent: the crash text and a restart button. */
public class RecoveryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);

        TextView cause = new TextView(this);
        String causeText = getIntent().getStringExtra(RecoveryHandler.EXTRA_CAUSE);
        cause.setText(causeText == null ? "The app stopped unexpectedly." : causeText);
        column.addView(cause);

        // Only a restart is offered in this stub; the library's recovery screen also has a button
        // that recovers the activities that were open before the crash.
        Button restart = new Button(this);
        restart.setText("Restart");
        restart.setOnClickListener(v -> restart());
        column.addView(restart);

        TextView trace = new TextView(this);
        String traceText = getIntent().getStringExtra(RecoveryHandler.EXTRA_STACK_TRACE);
        trace.setText(traceText == null ? "" : traceText);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(trace);
        column.addView(scroll);

        setContentView(column);
    }

    private void restart() {
        Recovery recovery = Recovery.getInstance();
        Intent intent = recovery.getMainPageClass() != null
                ? new Intent(this, recovery.getMainPageClass())
                : getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(Recovery.RECOVERY_MODE_ACTIVE, true);
            startActivity(intent);
        }
        finish();
    }
}
