// Stand-in for Fragmentation's ISupportActivity: the activity that hosts the fragment stack.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface BrTPDEK {
    /** The stack delegate. */
    LrKqGtc wOoSAXN();

    /** Back that no screen handled: pop, or finish at the root. */
    void LrKqGtc();

    /** The animator in use. */
    FragmentAnimator UkzaVcq();

    /** Creates the animator. */
    FragmentAnimator QQnjXRh();
}
