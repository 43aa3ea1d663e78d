/*
 * Carries one vehicle's live trip readings, all stored as Strings, with a getter and setter for
 * each field and no parsing, defaults or validation. Numbers such as speed, distance and volts
 * come back as the same text they were stored as. The fields have no access modifier, so any class
 * in this package can read or write them directly without the accessors. Every field starts null
 * until set.
 */
package ixronix.whereismyschoolbus.Model.tracking;

/**
 * model class for trip info
 */

public class TrackingLiveData {
    /**
     * Inside this class, the field named Long obscures java.lang.Long. An expression such as
     * Long.parseLong(x) here resolves to the String field and does not compile, so the wrapper
     * type must be written as java.lang.Long.
     */
    String vehiclename, regn,location,status,engine,dateTime,distance,Long,lat,Volts;
    /**
     * externalVolt and internalVolt are stored apart from Volts above. Setting one leaves the
     * others unchanged.
     */
    String extraStatus,statusColor,speed,dataMode,vehicleAliasType,stickerNumber,externalVolt,internalVolt;
    /**
     * IsAcSensorInstalled is a String, not a boolean, so callers must compare its text themselves.
     * A null value means it was never set.
     */
    String displayName,FuelStatus,AcStatus,Duration,IsAcSensorInstalled,imageUrl;

    public String getExtraStatus() {
        return extraStatus;
    }

    public void setExtraStatus(String extraStatus) {
        this.extraStatus = extraStatus;
    }

    public String getVehicleAliasType() {
        return vehicleAliasType;
    }

    public void setVehicleAliasType(String vehicleAliasType) {
        this.vehicleAliasType = vehicleAliasType;
    }

    public String getStickerNumber() {
        return stickerNumber;
    }

    public void setStickerNumber(String stickerNumber) {
        this.stickerNumber = stickerNumber;
    }

    public String getInternalVolt() {
        return internalVolt;
    }

    public void setInternalVolt(String internalVolt) {
        this.internalVolt = internalVolt;
    }

    public String getExternalVolt() {
        return externalVolt;
    }

    public void setExternalVolt(String externalVolt) {
        this.externalVolt = externalVolt;
    }

    /**
     * Pairs with getLong. lat and Long are set by separate calls, so an object can hold one
     * coordinate without the other.
     */
    public String getLat() {
        return lat;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setIsAcSensorInstalled(String isAcSensorInstalled) {
        this.IsAcSensorInstalled = isAcSensorInstalled;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        this.Duration = duration;
    }

    public String getFuelStatus() {
        return FuelStatus;
    }

    public void setFuelStatus(String fuelStatus) {
        this.FuelStatus = fuelStatus;
    }

    public void setAcStatus(String acStatus) {
        this.AcStatus = acStatus;
    }

    public String getIsAcSensorInstalled() {
        return IsAcSensorInstalled;
    }

    public String getAcStatus() {
        return AcStatus;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Writes the field Long, which getLong returns. This call and setLat are independent, so both
     * must be called to replace a position.
     */
    public void setLong(String lon) {
        this.Long = lon;
    }

    public String getLong() {
        return Long;
    }

    public String getVehiclename() {
        return vehiclename;
    }

    public String getRegn() {
        return regn;
    }

    public String getLocation() {
        return location;
    }

    public String getStatus() {
        return status;
    }

    public String getEngine() {
        return engine;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * speed is text, so comparing or summing speeds needs parsing first. The caller must handle a
     * null or non-numeric value.
     */
    public String getSpeed() {
        return speed;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDataMode() {
        return dataMode;
    }

    public String getVolts() {
        return Volts;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setDataMode(String dataMode) {
        this.dataMode = dataMode;
    }

    public void setVehiclename(String vehiclename) {
        this.vehiclename = vehiclename;
    }

    public void setRegn(String regn) {
        this.regn = regn;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setVolts(String volts) {
        this.Volts = volts;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }
}
