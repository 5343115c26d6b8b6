/*
 * Shows a switch for the stored fingerprint setting. Each tap first puts the switch back to the
 * stored value, then opens a finger check dialog whose callback sets what the switch shows.
 * Leaving always returns RESULT_OK.
 */
package com.evlavo.gesture.ui.finger;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.evlavo.gesture.R;
import com.evlavo.piggy.help.finger.FragFingerCheckDialog;

/**
 * 指纹管理界面: the fingerprint login switch of the security settings. Turning it on or off asks
 * for the finger first; on leaving, the switch and skip states go back as "fingerSwitch" and
 * "fingerSkip".
 */
public class AtyFingerManager extends AppCompatActivity {

    private CompoundButton fingerSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gst_aty_finger_manager);
        fingerSwitch = (CompoundButton) findViewById(R.id.gst_finger_switch);
        fingerSwitch.setChecked(FingerSettingStore.isFingerSwitch());
        fingerSwitch.setOnClickListener(v -> {
            // The switch shows the stored state until the finger check toggles it.
            fingerSwitch.setChecked(FingerSettingStore.isFingerSwitch());
            FragFingerCheckDialog dialog = new FragFingerCheckDialog();
            // Only the callback's isOpen changes what the switch shows; this class itself never
            // writes FingerSettingStore.
            dialog.setCallback(isOpen -> fingerSwitch.setChecked(isOpen), true, false);
            dialog.show(getSupportFragmentManager(), null);
        });
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // The result is read from the store, not from the switch, so it reflects what was saved.
        data.putExtra("fingerSwitch", FingerSettingStore.isFingerSwitch());
        data.putExtra("fingerSkip", FingerSettingStore.isFingerSkip());
        setResult(RESULT_OK, data);
        super.finish();
    }
}
