/*
 * Extracts one status bit from a numeric word and returns it as the string "1" or "0".
 */
package com.example.rayton.electricvehiclecontrol.tool;

public class InstructionUtil {
    //获取监控的开启关闭
    public static String getMonitorStaus(long monitor){
        String s = Long.toBinaryString(monitor);
        String ee="";
        if(s.length()<32){
            for (int c=0;c<32-s.length();c++)
                ee=ee+"0";
            s=ee+s;
        }
        // After left-padding to 32 digits, index 9 is bit 22, so 4194304 (1<<22) gives "1".
        String q= s.substring(2,10);
        return q.substring(q.length()-1,q.length());
    }
}
