package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagO;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.util.StringUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Informar telefone e email do tomador.
 * 
 */
public class TcContato implements DependentType {

	/**
	 * Indica se o DDD deve ser preenchido com zeros à esquerda, até atingir o tamanho de 3 dígitos.
	 */
	private final boolean preencherDddComZerosEsquerda;
	/**
	 * Formato do telefone. Possui DDD e telefone.
	 */
	private static final NumberFormat FORMATO_TELEFONE = new DecimalFormat("00000000000"); //$NON-NLS-1$
	/**
	 * Caractere que separa os emails válidos.
	 */
	private static final char SEPARADOR_EMAIL = ';';
	/**
	 * Caractere zero.
	 */
	private static final char ZERO = '0';
	private static final int TAMANHO_DDD = 3; 

	/**
	 * Defaults to padding the DDD with zeros to three digits.
	 */
	public TcContato() {
		this(true);
	}

	public TcContato(final boolean preencherDddComZerosEsquerda) {
		this.preencherDddComZerosEsquerda = preencherDddComZerosEsquerda;
	}

	public Node[] genNodes(Node parent,
							Node extendedParent,
							Document document,
							Document extendedDocument,
							String... values) {

		// With either parent missing nothing is built, and both are returned unchanged.
		if(parent == null || extendedParent == null) {
			return new Node[] {parent, extendedParent};
		}

		Element contatoTomador = document.createElement("Contato");

		String telefoneFormatado = getTelefoneFormatado(values);
		Element telefoneTomador = TypeUtils.createElement(TagO.TELEFONE_TOMADOR.getDescricao(), document, telefoneFormatado);

		String emails = TypeUtils.getValue(values, TagO.EMAIL.getIndice());
		Element emailTomador = TypeUtils.createElement(TagO.EMAIL.getDescricao(), document, getPrimeiroEmail(emails));

		TypeUtils.addElementsToParent(contatoTomador, new Element[] { telefoneTomador, emailTomador });
		TypeUtils.addElementToParent(contatoTomador, parent, extendedParent, extendedDocument);

		// Altera referência de email para o documento estendido
		TypeUtils.setElementValue((Element) extendedParent, TagO.EMAIL.getDescricao(), emails);

		return new Node[] {parent, extendedParent};
	}

	private String getTelefoneFormatado(String... values) {
		String ddd = getDDDFormatado(TypeUtils.getValue(values, TagO.DDD_TOMADOR.getIndice()));
		String telefone = StringUtil.removePunctuationChars(TypeUtils.getValue(values, TagO.TELEFONE_TOMADOR.getIndice()));

		String telefoneFormatado = ""; //$NON-NLS-1$
		if (StringUtils.isNotBlank(telefone)) {
			// NumberUtils.toLong returns 0 for non-numeric text, which gives "00000000000".
			telefoneFormatado = FORMATO_TELEFONE.format(NumberUtils.toLong(telefone));
			if (StringUtils.isNotBlank(ddd)) {
				// The phone is always formatted to 11 digits, and its first three are replaced by
				// the DDD, except digits of the number itself, which are always kept.
				// Phone "3333-4444" with DDD "48" gives "00033334444", which becomes
				// "048" + "33334444". Without padding the result is only 10 digits: "4833334444".
				String numero = Long.toString(NumberUtils.toLong(telefone));
				int digitosTelefone = Math.max(numero.length(), telefoneFormatado.length() - TAMANHO_DDD);
				telefoneFormatado = ddd + telefoneFormatado.substring(telefoneFormatado.length() - digitosTelefone);
			}
		}
		return telefoneFormatado;
	}

	private String getDDDFormatado(String ddd) {
		String dddFormatado;
		// Every character outside 1-9 is removed, zeros included, so "(011)" becomes "11" before
		// padding.
		String ddd2 = ddd.replaceAll("[^1-9]", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (StringUtils.isNotBlank(ddd2) && preencherDddComZerosEsquerda) {
			dddFormatado = StringUtils.leftPad(ddd2, TAMANHO_DDD, ZERO);
		} else {
			dddFormatado = ddd2;
		}
		return dddFormatado;
	}

	private String getPrimeiroEmail(String emails) {
		String email;
		if (StringUtils.contains(emails, SEPARADOR_EMAIL)) {
			// StringUtils.split drops empty tokens, so ";a@x;b@x" yields "a@x".
			email = StringUtils.split(emails, SEPARADOR_EMAIL)[0];
		} else {
			email = emails;
		}
		return email;
	}

	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}

}
