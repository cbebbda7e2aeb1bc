/*
 * Runs as an overlay while the floating button is held. onCreate registers it with
 * FloatWindowManager. Moves of the held button reach setFloatButtonPosition, which marks the hide
 * area when the finger is over it, and a release over that area leads to showDialog. Both answers
 * in the dialog finish the overlay, and Hide first hides the button.
 */
package com.sy277.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sy277.sdk.utils.MResource;

/**
 * The see-through overlay shown while the floating button is pressed: dropping the button on its
 * hide area offers to hide the button.
 */
public class FloatActivity extends Activity {
    private View rlHideLayout;
    private TextView tvHideText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getResourceId(this, "layout", "yqsdk_float_activity"));
        rlHideLayout = findViewById(MResource.getResourceId(this, "id", "rlHideLayout"));
        tvHideText = findViewById(MResource.getResourceId(this, "id", "tvHideText"));
        // Registering lets the manager reach this overlay, which it needs in order to close the
        // overlay when the button is released away from the hide area.
        FloatWindowManager.getInstance(this).setDismissActivity(this);
    }

    /**
     * @return whether the screen point (rawX, rawY) lies on the hide area, which shows it
     */
    public boolean setFloatButtonPosition(float rawX, float rawY) {
        // The bounds come from the area's location on screen, so they compare directly with raw
        // finger points. The int cast truncates, so a point at 12.9 counts as 12.
        int[] location = new int[2];
        rlHideLayout.getLocationOnScreen(location);
        Rect area = new Rect(location[0], location[1],
                location[0] + rlHideLayout.getWidth(), location[1] + rlHideLayout.getHeight());
        boolean over = area.contains((int) rawX, (int) rawY);
        // The view is updated only when the state changes, so the many moves of a drag do not set
        // the same text again and again.
        if (over != rlHideLayout.isSelected()) {
            rlHideLayout.setSelected(over);
            tvHideText.setText(over ? "Release to hide" : "Drag here to hide");
        }
        return over;
    }

    /**
     * Each answer finishes the overlay itself, so the overlay stays up until the user picks one.
     */
    public void showDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Hide the floating button?")
                .setPositiveButton("Hide", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FloatWindowManager.getInstance(FloatActivity.this).hideFloat();
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
