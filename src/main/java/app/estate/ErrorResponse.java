package app.estate;

/**
 * Carries an error's message and numeric code; both stay null until set.
 */
public class ErrorResponse {
    private String message;
    private Integer code;

    public String getMessage(){
        return message;
    }

    public void setCode(Integer code){
        this.code=code;
    }

    public void setMessage(String message){
        this.message=message;
    }

}
