/*
 * Builds a vertical screen from the top form of the shared FormManager: map values become MapView
 * widgets, business values become a text of name and description, and any other value adds
 * nothing. Finishing pops the top form, so each pushForm must be matched by one FormActivity that
 * finishes.
 */
package com.solrafen.norranex.ui;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrafen.norranex.NorranexApplication;
import com.solrafen.norranex.config.controls.Business;
import com.solrafen.norranex.ui.view.MapView;
import com.solrafen.norranex.values.SBusinessValue;
import com.solrafen.norranex.values.SFormValue;
import com.solrafen.norranex.values.SValue;

import org.apache.commons.lang3.StringUtils;

import norranex.store2phone.com.permissiondispatcher.PermissionDispatcher;

/**
 * Shows the current form of the FormManager, one view per control value; the form is popped
 * when the activity finishes.
 */
public class FormActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Null on an empty stack, which leaves the screen blank.
        SFormValue form = NorranexApplication.getFormManager().getCurrentForm();
        if (form != null) {
            for (SValue value : form.getControlValues()) {
                // MapData is an interface, so any value implementing it is drawn as a map, and
                // because it is tested first such a value never reaches the business branch.
                if (value instanceof MapView.MapData) {
                    layout.addView(new MapView(this, (MapView.MapData) value));
                    // Directions start from the device's location.
                    PermissionDispatcher.getInstance(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe();
                } else if (value instanceof SBusinessValue) {
                    Business business = ((SBusinessValue) value).getBusiness();
                    TextView textView = new TextView(this);
                    // defaultString turns a null description into empty text, while a null name
                    // would print as the word null.
                    textView.setText(business.getName() + "\n" + StringUtils.defaultString(business.getDescription()));
                    layout.addView(textView);
                }
            }
        }
        setContentView(layout);
    }

    @Override
    public void finish() {
        // Pops whatever form is on top at this moment, before the activity closes.
        NorranexApplication.getFormManager().popForm();
        super.finish();
    }

}
