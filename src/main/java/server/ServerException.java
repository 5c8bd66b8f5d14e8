/*
 * Unchecked exception that carries a status code, message and response body, plus optional
 * tracking data that the three-argument constructor leaves null.
 */
package server;

import com.tapsdk.tapad.model.entities.TrackBackData;

public class ServerException extends RuntimeException {
    public final int statusCode;
    public final String message;
    public final String responseBody;
    /**
     * Unlike the other fields this is not final, so tracking data can be attached after the
     * exception is built.
     */
    public TrackBackData trackBackData;

    public ServerException(int statusCode, String message, String responseBody) {
        this(statusCode, message, responseBody, null);
    }

    public ServerException(int statusCode, String message, String responseBody, TrackBackData trackBackData) {
        super(message);
        this.statusCode = statusCode;
        this.message = message;
        this.responseBody = responseBody;
        this.trackBackData = trackBackData;
    }

    @Override
    public String toString() {
        // Leaves trackBackData out of the text.
        return "ServerException{" +
                "statusCode=" + statusCode +
                ", message='" + message + '\'' +
                ", responseBody='" + responseBody + '\'' +
                '}';
    }
}
