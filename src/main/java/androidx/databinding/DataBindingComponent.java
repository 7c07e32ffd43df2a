package androidx.databinding;

/**
 * The data-binding compiler generates this interface into an app; the layouts here use view binding and declare no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
