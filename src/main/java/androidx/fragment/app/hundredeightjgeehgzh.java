package androidx.fragment.app;

/**
 * The fragment type that the order-serving view controllers are given, under its shrunk name.
 */
public class hundredeightjgeehgzh extends Fragment {
}
