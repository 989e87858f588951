/*
 * Two transition end points, start and finish.
 */
package app.shop.animation;

public enum TransitionEdge {
	START,
	FINISH
}
