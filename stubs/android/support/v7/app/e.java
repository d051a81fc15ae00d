/*
 * Stand-in for the old support library's activity base (AppCompatActivity): hands its toolbar
 * and action bar on to the framework's own Activity.setActionBar and getActionBar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class e extends Activity {

    /** Makes the toolbar this screen's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a g() {
        return new a(getActionBar());
    }
}
