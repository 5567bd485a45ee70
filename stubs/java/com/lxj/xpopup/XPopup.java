// Stand-in for XPopup (com.lxj.xpopup): builder that hands its settings to a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
        }

        /** When true, show() focuses the popup's first EditText and opens the keyboard. */
        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.autoOpenSoftInput = autoOpenSoftInput;
            return popup;
        }
    }
}
