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

    // The edit screens keep a photo's path in message (which PhotoAdapter shows) and its index in code.
    public String getPath(){ return message; }
    public void setPath(String path){ this.message=path; }
    public void setIndex(Integer index){ this.code=index; }

}
