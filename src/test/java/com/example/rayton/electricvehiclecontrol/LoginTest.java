package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;

import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;

import org.junit.Test;

public class LoginTest extends BackendTestCase {

    @Test
    public void phoneAndPasswordLeadToMainScreen() {
        login("13800000001", "123456");
        assertEquals("13800000001", ServerApi.phone);
        waitFor(() -> CarClinentInfo.carInfo != null);
    }
}
