/*
 * Holds one vehicle's tracking details as plain fields, set through setters and read back through
 * getters with no conversion, checks or shared state. Each value comes out exactly as it was
 * stored, and every field stays null until its setter runs.
 */
package ixronix.whereismyschoolbus.Model.tracking;

/**
 * model class for getting vehicle info
 */

public class DeviceInfo {
    private String DeviceID;
    private String VehicleName;
    private String DeviceImage;
    private String VehicleLocation;
    private String LastDataDate;
    private String VehicleStatus_ColorCode;
    private String VehicleStatus;
    private String VehicleExtraStatus;
    private String VehicleSpeed;
    /**
     * StatusIndex is a boxed Integer, so an unset value stays null, and unboxing it into an int
     * while it is null throws a NullPointerException.
     */
    private Integer StatusIndex;
    private String DataDate;
    /**
     * This Integer Speed sits beside the String VehicleSpeed. Neither setter updates the other, so
     * the two can disagree unless both are set.
     */
    private Integer Speed;

    /**
     * Only its own getter and setter touch token. No vehicle field reads or changes it.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }




    public void setDeviceID(String DeviceID) { this.DeviceID = DeviceID; }
     public void setVehicleName(String VehicleName) { this.VehicleName = VehicleName; }
    public void setDeviceImage(String DeviceImage) { this.DeviceImage = DeviceImage; }
    public void setVehicleLocation(String VehicleLocation) { this.VehicleLocation = VehicleLocation; }
     public void setLastDataDate(String LastDataDate) { this.LastDataDate = LastDataDate; }
      public void setVehicleStatus_ColorCode(String VehicleStatus_ColorCode) { this.VehicleStatus_ColorCode = VehicleStatus_ColorCode; }
       public void setVehicleStatus(String VehicleStatus) { this.VehicleStatus = VehicleStatus; }
        public void setVehicleExtraStatus(String VehicleExtraStatus) { this.VehicleExtraStatus = VehicleExtraStatus; }
     public void setVehicleSpeed(String VehicleSpeed) { this.VehicleSpeed = VehicleSpeed; }
    public void setStatusIndex(Integer StatusIndex) { this.StatusIndex = StatusIndex; }
     /**
      * DataDate and LastDataDate are separate Strings that are never parsed. Any text format
      * passes through unchanged, and each must be set on its own.
      */
     public void setDataDate(String DataDate) { this.DataDate = DataDate; }
    public void setSpeed(Integer Speed) { this.Speed = Speed; }

    public Integer getStatusIndex(){
        return StatusIndex;
    }


    public String getDeviceID() {
        return DeviceID;
    }
     public String getVehicleName() {
        return VehicleName;
    }
     public String getDeviceImage() {
        return DeviceImage;
    }
    public String getVehicleLocation() { return VehicleLocation;}
     public String getLastDataDate() {
        return LastDataDate;
    }
      public String getVehicleStatus_ColorCode() {
        return VehicleStatus_ColorCode;
    }
       public String getVehicleStatus() {
        return VehicleStatus;
    }
        public String getVehicleExtraStatus() {
        return VehicleExtraStatus;
    }
     public String getVehicleSpeed() {
        return VehicleSpeed;
    }
     public String getDataDate() {
        return DataDate;
    }

     public Integer getSpeed() {
        return Speed;
    }
}
