// Stand-in for AndroidX appcompat: AppCompatActivity.
package unnamed;

public class act extends aa {
}
