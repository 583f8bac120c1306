/*
 * Unchecked exception for extraction failures that carries an integer error code. Constructors
 * given no code set it to -1, and the extraction loop treats any negative code as having no
 * session to fail.
 */
package app.assetpack;

public final class ExtractionException extends RuntimeException {

    public final int errorCode;

    public ExtractionException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public ExtractionException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ExtractionException(String message, Exception cause) {
        super(message, cause);
        this.errorCode = -1;
    }

    public ExtractionException(String message, Exception cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
