/*
 * Moves the XML data source passed as parameter "DS" forward once per detail row and flags the
 * first row.
 */
package com.evbenix.nfse.danfse.ipm;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;
import net.sf.jasperreports.engine.data.JRXmlDataSource;

public class IpmItemScriptlet extends JRDefaultScriptlet {
  private int linha = 0;
  
  @Override
  public void afterDetailEval() throws JRScriptletException {
    super.afterDetailEval();
    
    // avança a fonte de dados passada no parâmetro "DS" junto com o detalhe
    JRXmlDataSource ds = (JRXmlDataSource) getParameterValue("DS");

    ds.next();

    // linha only goes from 0 to 1, so primeiraLinha is true for the first detail row of this
    // instance and false for the rest.
    if (linha == 0) {
      linha++;

      setVariableValue("primeiraLinha", true);
    } else {
      setVariableValue("primeiraLinha", false);
    }

  }

  
}
