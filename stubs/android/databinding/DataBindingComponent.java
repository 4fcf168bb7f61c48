package android.databinding;

/** What the data-binding compiler generates per app: the component handed to each binding (empty here). */
public interface DataBindingComponent {
}
