package com.obnovik.speed.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovik.speed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    @Test
    public void okHandsOnTheTypedTextAndCancelDoesNot() {
        InputDialog dialog = new InputDialog(Robolectric.setupActivity(Activity.class), 0);
        final List<String> heard = new ArrayList<>();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onMessagesConfirmed(TextView addressMessage, TextView passwordMessage) {
                heard.add("cancel");
            }

            @Override
            public void onInputConfirmed(EditText password) {
                heard.add(password.getText().toString());
            }
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.input)).setText("typed");
        dialog.findViewById(R.id.dialog_negative).performClick();
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals("[cancel, typed]", heard.toString());
    }
}
