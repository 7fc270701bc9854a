/*
 * Derives the next input for Retry from the previous input and its result.
 */
package retry;

public interface Combiner<TInput, TResult> {
	TInput combine(TInput input, TResult result);
}
