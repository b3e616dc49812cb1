// Stand-in for AndroidX lifecycle: MutableLiveData under another name (same class as yj).
package unnamed;

public class LiveValue extends yj {
}
