// Stand-in for AndroidX appcompat: AppCompatActivity.
package unnamed;

public class AppCompatActivity extends FragmentActivity {
}
