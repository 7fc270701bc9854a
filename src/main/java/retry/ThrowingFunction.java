package retry;

/**
 * Like regular {@link java.util.function.Function}, but it might throw {@link Exception}.
 *
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
	
	/**
	 * Applies this function to the inout parameter.
	 *
	 * @param input the input parameter.
	 */
	TResult apply(TInput input) throws TException;
}
