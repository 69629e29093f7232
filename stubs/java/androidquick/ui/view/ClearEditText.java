/*
 * Stand-in for AndroidQuick's ClearEditText (the library is not served by any registry): callers use
 * only EditText's own getText()/setText(), so it is a plain EditText inflated from XML.
 */
package androidquick.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
