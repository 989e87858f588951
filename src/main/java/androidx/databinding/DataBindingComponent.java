package androidx.databinding;

/**
 * Written by the data-binding compiler in an Android build: the component that hands binding
 * adapters their instances. The app's binding adapters are static, so it declares none.
 */
public interface DataBindingComponent {
}
