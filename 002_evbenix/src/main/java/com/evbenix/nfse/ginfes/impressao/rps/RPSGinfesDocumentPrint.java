/*
 * Supplies the Ginfes RPS settings to the shared NFSe print base: both orientation hooks return
 * the single REPORT_PATH template whatever the printer type, and getRecordPath gives "/Rps" as the
 * record path.
 */
package com.evbenix.nfse.ginfes.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSGinfesDocumentPrint extends NFSeDocumentPrint
{

        /**
         * Caminho relativo do recurso .jasper para geração do RPS.
         */
        private static final String     REPORT_PATH = "/ModeloRPSRetratoGinfes.jasper";


        @Override
        protected String getModeloPaisagem(PrinterType i_printerType)
        {
            return RPSGinfesDocumentPrint.REPORT_PATH;
            
        }

        @Override
        protected String getModeloRetrato(PrinterType i_printerType)
        {
            return RPSGinfesDocumentPrint.REPORT_PATH;
        }
        
        @Override
        protected String getRecordPath()
        {
            return "/Rps";
        }


}
