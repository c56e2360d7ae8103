/*
 * Checks the formatters with fixed values: padding and punctuation of CNPJ, CPF and CEP numbers,
 * parsing with check-digit validation, telling a CNPJ from a CPF, date-time parsing and ISO
 * formatting, and decimal formatting from DecimalOptions. Each expected exception type is the one
 * the parser throws for that kind of bad input.
 */
package com.evbenix.commons.formatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.exceptions.CPFInvalidoException;
import com.evbenix.commons.exceptions.DataHoraInvalidoException;
import com.evbenix.commons.formatter.options.DecimalOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class FormattersTest {

	@Test
	public void cnpjIsPaddedAndPunctuated() {
		// 1234567000195 has 13 digits, so one leading zero brings it to the 14 that a CNPJ has.
		assertEquals("01234567000195", CNPJFormatter.formatCNPJ(1234567000195L));
		// Grouping is 2.3.3/4-2: 01.234.567/0001-95.
		assertEquals("01.234.567/0001-95", CNPJFormatter.formatCNPJwithSeparators(1234567000195L));
	}

	@Test
	public void cnpjParsesWithOrWithoutSeparators() throws Exception {
		// Under the standard modulus-11 rule, weights 5,4,3,2,9,8,7,6,5,4,3,2 over 112223330001
		// sum to 102, 102 mod 11 = 3, and 11 - 3 gives the first check digit 8.
		assertEquals(Long.valueOf(11222333000181L), CNPJFormatter.parse("11.222.333/0001-81"));
		assertEquals(Long.valueOf(11222333000181L), CNPJFormatter.parse("11222333000181"));
	}

	@Test(expected = CNPJInvalidoException.class)
	public void cnpjWithWrongCheckDigitIsRejected() throws Exception {
		// The second check digit must be 1: weights 6,5,4,3,2,9,8,7,6,5,4,3,2 over 1122233300018
		// sum to 120, 120 mod 11 = 10 and 11 - 10 = 1, so a final 2 is rejected.
		CNPJFormatter.parse("11.222.333/0001-82");
	}

	@Test(expected = CNPJInvalidoException.class)
	public void cnpjWithLettersIsRejected() throws Exception {
		// A letter among the digits is rejected with the same exception as a wrong check digit.
		CNPJFormatter.parse("11A22333000181");
	}

	@Test
	public void cnpjAndCpfAreTellApart() {
		// A valid 11-digit CPF is not taken for a CNPJ, nor a valid 14-digit CNPJ for a CPF, and
		// separators are accepted.
		assertTrue(CNPJFormatter.isCNPJ("11222333000181"));
		assertFalse(CNPJFormatter.isCNPJ("52998224725"));
		assertTrue(CPFFormatter.isCPF("529.982.247-25"));
		assertFalse(CPFFormatter.isCPF("11222333000181"));
	}

	@Test
	public void cpfRoundTrip() throws Exception {
		assertEquals("529.982.247-25", CPFFormatter.formatCPFwithSeparators(CPFFormatter.parse("529.982.247-25")));
		// formatCPF only pads: 1234567890 has 10 digits and gets one leading zero; no check digit
		// is verified here.
		assertEquals("01234567890", CPFFormatter.formatCPF(1234567890L));
	}

	@Test(expected = CPFInvalidoException.class)
	public void cpfWithWrongCheckDigitIsRejected() throws Exception {
		// The last digit must be 5: weights 11 down to 2 over 5299822472 sum to 347, 347 mod 11 =
		// 6 and 11 - 6 = 5, so 4 is rejected.
		CPFFormatter.parse("529.982.247-24");
	}

	@Test
	public void cepIsPaddedAndPunctuated() {
		// 1310100 has 7 digits, padded to 8 and split 5-3 as 01310-100.
		assertEquals("01310100", CEPFormatter.formatCEP(1310100L));
		assertEquals("01310-100", CEPFormatter.formatCEPwithSeparators(1310100L));
	}

	@Test
	public void dateTimeReadsTheFilesFormsAndWritesIso() throws Exception {
		// The expected Date is built in the default time zone, so the ISO strings without an
		// offset must be read as local time as well.
		final Date esperado = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("05/03/2024 10:11:12");
		assertEquals(esperado, DateTimeFormatter.parse("2024-03-05T10:11:12"));
		assertEquals(esperado, DateTimeFormatter.parseDate("05/03/2024 10:11:12"));
		assertEquals("2024-03-05T10:11:12", DateTimeFormatter.formatDateTime(esperado));
		// A date-only string gives midnight of that day.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("05/03/2024"), DateTimeFormatter.parse("2024-03-05"));
	}

	@Test(expected = DataHoraInvalidoException.class)
	public void impossibleDateIsRejected() throws Exception {
		// February 30 is rejected rather than rolled over into March.
		DateTimeFormatter.parse("2024-02-30");
	}

	@Test(expected = ParseException.class)
	public void textThatIsNoDateIsRejected() throws Exception {
		// Text that is no date at all throws ParseException, a different exception from the one
		// for an impossible date.
		DateTimeFormatter.parseDate("amanhã");
	}

	@Test
	public void decimalUsesTheOptionsSeparatorAndDigits() {
		// A ',' separator and 2 fraction digits: the text "1234.5" becomes "1234,50" with no
		// grouping separator, the double 2 becomes "2,00", and an empty string comes back empty
		// rather than throwing.
		final DecimalFormatter formatter = new DecimalFormatter(new DecimalOptions(',', 2));
		assertEquals("1234,50", formatter.getFormattedValue(formatter.getDecimalFormat(), "1234.5"));
		assertEquals("2,00", formatter.getFormattedValue(formatter.getDecimalFormat(), 2d));
		assertEquals("", formatter.getFormattedValue(formatter.getDecimalFormat(), ""));
	}
}
