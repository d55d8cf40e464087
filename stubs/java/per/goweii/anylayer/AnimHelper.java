// Stand-in for AnyLayer 2.2's AnimHelper (JitPack-only library, not served here): the bottom
// slide animators used as a layer's content animation.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimHelper {

    /**
     * 从父布局底部滑入
     */
    public static Animator createBottomInAnim(View target) {
        Animator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, distanceToBottom(target), 0);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * 滑出到父布局底部
     */
    public static Animator createBottomOutAnim(View target) {
        Animator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), distanceToBottom(target));
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    private static float distanceToBottom(View target) {
        View parent = (View) target.getParent();
        return (parent != null ? parent.getHeight() : target.getHeight()) - target.getTop();
    }
}
