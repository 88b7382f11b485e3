/*
 * Four-digit keypad screen that either checks an entry against the stored password or, when the
 * stored one is empty, takes a new password twice and saves it. Each key press goes through
 * onBtnClick into input. The fourth digit disables every key, posts message 2 and hands the entry
 * to check, which picks succeed, showError or a second round. Later steps run as delayed messages
 * on the SetPwdHandler, and updateState clears the entry and re-enables the keys for whichever
 * round first and stored now call for.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserSettings;
import com.obnovik.speed.view.ButtonClickListener;
import com.obnovik.speed.view.PasswordIndView;
import com.obnovik.speed.view.PwdView;
import com.obnovik.speed.view.Toaster;

/**
 * Keypad for the password. With none stored, a new one is entered twice and stored; otherwise the
 * entry is checked. Either way RESULT_OK is set on success before the screen closes.
 */
public class SetPwdActivity extends Activity implements ButtonClickListener {

    /** Digits in a password; the indicator shows one dot each. */
    static final int LENGTH = 4;

    /** The digit keys in digit order; their ids are not (see the R listing). */
    private static final int[] DIGIT_KEYS = {R.id.pwdBtn0, R.id.pwdBtn1, R.id.pwdBtn2, R.id.pwdBtn3,
            R.id.pwdBtn4, R.id.pwdBtn5, R.id.pwdBtn6, R.id.pwdBtn7, R.id.pwdBtn8, R.id.pwdBtn9};

    /** The key pressed last; message 2 draws it unpressed again. */
    PwdView lastKey;
    private Handler handler = new SetPwdHandler(this);
    /**
     * Ten digit keys sit at indexes 0 to 9, so the index equals the digit; the extra last slot,
     * index 10, holds the cancel key.
     */
    private PwdView[] keys = new PwdView[DIGIT_KEYS.length + 1];
    private TextView promptView;
    private TextView errorView;
    private PasswordIndView indicator;
    /**
     * Set once in onCreate; non-empty means check mode, empty means a new password is being set.
     */
    private String stored;
    /** First entry of a new password, null until it is given. */
    private String first;
    /**
     * Digits typed in this round, never longer than LENGTH because the keys are disabled on
     * reaching it.
     */
    private StringBuilder input = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        promptView = (TextView) findViewById(R.id.settingPasswordTv);
        errorView = (TextView) findViewById(R.id.passwordErrorView);
        indicator = (PasswordIndView) findViewById(R.id.pwdIndView);
        indicator.useLightTheme();
        indicator.setCount(LENGTH);
        for (int i = 0; i < DIGIT_KEYS.length; i++) {
            keys[i] = (PwdView) findViewById(DIGIT_KEYS[i]);
            // The label is the digit itself, which onBtnClick appends as typed.
            keys[i].setText(String.valueOf(i));
        }
        keys[DIGIT_KEYS.length] = (PwdView) findViewById(R.id.pwdBtnCancel);
        keys[DIGIT_KEYS.length].setText(getString(R.string.password_cancel));
        for (PwdView key : keys) {
            key.setOnBtnClickListener(this);
        }
        stored = BrowserSettings.getPassword();
        // Sets the first prompt and enables the keys, with the entry still empty.
        updateState();
    }

    /**
     * A digit key adds its label, the cancel key takes back the last digit. The last digit checks
     * the entry.
     */
    @Override
    public void onBtnClick(View v) {
        lastKey = (PwdView) v;
        if (v.getId() == R.id.pwdBtnCancel) {
            // Cancel on an empty entry removes nothing, though the indicator is still redrawn
            // below.
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else {
            input.append(lastKey.getText());
        }
        // Example: "12" then cancel leaves "1" and one filled dot; a fourth digit fills all four.
        indicator.setIndex(input.length());
        if (input.length() == LENGTH) {
            // Keys ignore touches until the next state, so the pressed one misses its touch-up.
            setKeysEnabled(false);
            handler.sendEmptyMessageDelayed(2, 100);
            check(input.toString());
        }
    }

    private void check(String entry) {
        // Check mode compares against the stored password; first is not used in this mode.
        if (stored.length() > 0) {
            if (entry.equals(stored)) {
                succeed();
            } else {
                showError(R.string.password_error);
            }
        } else if (first == null) {
            first = entry;
            // Nothing is saved yet and no error is shown; message 1 is posted 300 ms later, and
            // since first is now set, updateState picks the repeat prompt.
            handler.sendEmptyMessageDelayed(1, 300);
        } else if (entry.equals(first)) {
            // Saved only when both entries match: 1234 then 1234 is stored, while 1234 then 4321
            // goes to the mismatch branch.
            BrowserSettings.setPassword(entry);
            Toaster.show(this, R.string.password_set_success);
            succeed();
        } else {
            // A mismatch starts the new password over from its first entry.
            first = null;
            showError(R.string.password_not_equal);
        }
    }

    private void succeed() {
        setResult(RESULT_OK);
        // Message 0 is posted 300 ms later, after the result is already set.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    private void showError(int message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
        // Message 1 waits 1000 ms here against 300 ms after a first entry, so the error stays
        // readable; the keys stay disabled from the fourth digit until updateState enables them.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private void setKeysEnabled(boolean enabled) {
        for (PwdView key : keys) {
            key.setInputEnabled(enabled);
        }
    }

    /**
     * Empties the entry and asks for what comes next: the password, a new one, or its repeat.
     */
    void updateState() {
        // Clearing here lets the next round start at zero digits after a full entry or an error.
        input.setLength(0);
        indicator.setIndex(0);
        errorView.setVisibility(View.INVISIBLE);
        if (stored.length() > 0) {
            promptView.setText(R.string.enter_password);
        } else if (first == null) {
            promptView.setText(R.string.enter_password_new);
        } else {
            promptView.setText(R.string.enter_password_new_once);
        }
        setKeysEnabled(true);
    }
}
