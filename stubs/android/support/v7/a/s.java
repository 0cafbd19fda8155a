package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's activity (AppCompatActivity) under its shrunk name, which no
 * registry here serves. SettingsActivity extends it and calls nothing of its own, so a plain
 * framework Activity does the work.
 */
public class s extends Activity {
}
