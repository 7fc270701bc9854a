/*
 * Calls a throwing function up to a retry count, letting a Combiner derive each next input from
 * the last input and result; a null input ends early, and exceptions propagate without another
 * attempt.
 */
package retry;

/**
 * Retries execution of {@link ThrowingFunction}.
 *
 */
public final class Retry {
	
	/**
	 * Retries execution of throwing function.
	 *
	 * @param retries  max retries count greater then zero, or value that is less then 1 to disable retry mode.
	 * @param function the {@link ThrowingFunction} to execute.
	 * @return result of execution.
	 */
	public static <TInput, TResult, TException extends Throwable> TResult retry(int retries,
	                                                                            TInput input,
	                                                                            ThrowingFunction<TInput, TResult, TException> function,
	                                                                            Combiner<TInput, TResult> combiner) throws TException {
		if (retries < 1) {
			return function.apply(input);
		}
		TResult result;
		// With retries 3 there are at most three calls, because the counter falls to 2, 1 and then
		// 0.
		do {
			result = function.apply(input);
			input = combiner.combine(input, result);
		}
		while (input != null && --retries >= 1);
		
		return result;
	}
}
