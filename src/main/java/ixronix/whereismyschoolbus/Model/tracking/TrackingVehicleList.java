/*
 * Wraps one DeviceInfo together with an error message, error code and HasError flag, all stored
 * and returned unchanged. deviceInfo starts as an explicit null, and the other fields default to
 * null.
 */
package ixronix.whereismyschoolbus.Model.tracking;

/**
 * model class for getting vehicle list
 */

public class TrackingVehicleList {
  private  DeviceInfo deviceInfo =null;
    private String ErrorMessage;
    private Integer ErrorCode;
    /**
     * HasError is a boxed Boolean, so testing it directly in an if unboxes it and throws when it
     * was never set.
     */
    private Boolean HasError;

    public void setDeviceInfo(DeviceInfo deviceInfo){
        this.deviceInfo = deviceInfo;
    }

    public void setErrorMessage(String ErrorMessage){
        this.ErrorMessage = ErrorMessage;
    }
     public void setErrorCode(Integer ErrorCode){
        this.ErrorCode = ErrorCode;
    }
     public void setHasError(Boolean HasError){
        this.HasError = HasError;
    }
   
    public Integer getErrorCode(){
        return ErrorCode;
    }
    

   public DeviceInfo getDeviceInfo(){
        return deviceInfo;
    }
   
     public String getErrorMessage(){
        return ErrorMessage;
    }
    public Boolean getHasError(){
        return HasError;
    }

}
