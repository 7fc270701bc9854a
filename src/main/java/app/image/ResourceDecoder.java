package app.image;

import java.io.File;

/**
 * Handles data of the given type together with a target file.
 *
 * @param <T> The type of the data.
 */
public interface ResourceDecoder<T> {
    /**
     * Processes the given data with the given file and options.
     *
     * @param data    The data.
     * @param file    The file.
     * @param options The options to apply.
     * @return true on success, false otherwise.
     */
    boolean decode(T data, File file, Options options);
}
