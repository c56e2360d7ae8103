/*
 * Takes the receipt date of this provider's ABRASF return from its emission date, parsed with a
 * fixed pattern, and falls back to the current time when that date is empty or unparsable.
 */
package com.evbenix.nfse.offline.typefactory.prefeitura_moderna;

import com.evbenix.nfse.offline.typefactory.abrasf.RetornoAbrasfTypeFactory;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class RetornoPrefeituraModernaAbrasfTypeFactory extends RetornoAbrasfTypeFactory {

  private static final Logger LOGGER = Logger.getLogger(RetornoPrefeituraModernaAbrasfTypeFactory.class);

  private static final String STR_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  protected Date getDataRecebimento(Document document, Document extendedDocument) {
    String dataEmissao = this.getDataEmissao(document, extendedDocument);
    Date ret = null;

    if (StringUtils.isNotEmpty(dataEmissao)) {
      try {
        // The text must fit the pattern, date, space and time. A value with a T between date and
        // time, or with no time part, throws ParseException and falls through to the current time.
        ret = FastDateFormat.getInstance(STR_DATE_FORMAT).parse(dataEmissao);
      }
      catch (ParseException e) {
        LOGGER.error("Erro ao converter o valor " + dataEmissao + " no formato " + STR_DATE_FORMAT, e);
      }
    }

    if (ret == null) {
      LOGGER.debug("A aplica\u00E7\u00E3o ir\u00E1 assumir a data/ hora atual");
      // Reached both when the emission date is empty and when parsing failed, so callers always
      // get a non-null date.
      ret = Calendar.getInstance().getTime();
    }

    return ret;
  }
}
