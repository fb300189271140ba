// Stand-in for the data-binding runtime's DataBindingComponent (the runtime AAR is served nowhere here).
package androidx.databinding;

public interface DataBindingComponent {
}
