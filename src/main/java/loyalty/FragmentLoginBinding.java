package loyalty;

import de.braletix.app.R;

/**
 * String resource ids of the coupon detail's copy button.
 */
public final class FragmentLoginBinding {

    public static final int copiedText = R.string.coupon_code_copied;
    public static final int copyText = R.string.copy_code;

    private FragmentLoginBinding() {
    }
}
