// Stand-in for the toast helper the app calls as a.a.a.b, written from its callers; it makes a
// plain android.widget.Toast.
package a.a.a;

import android.content.Context;
import android.widget.Toast;

public final class b {

    private b() {
    }

    /**
     * A toast with text for duration (Toast.LENGTH_SHORT or LENGTH_LONG), not yet shown.
     */
    public static Toast b(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
