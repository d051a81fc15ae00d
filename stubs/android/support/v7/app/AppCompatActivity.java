/*
 * Stand-in for the old support library's AppCompatActivity: hands its toolbar and action bar on
 * to the framework's own Activity.setActionBar and getActionBar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // This is never null, unlike AppCompat when there is no action bar.
        return new ActionBar(getActionBar());
    }
}
