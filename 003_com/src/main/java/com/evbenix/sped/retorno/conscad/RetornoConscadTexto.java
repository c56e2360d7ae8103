/*
 * Builds a plain-text report from a parsed response document and hands it to the integration layer
 * through sendConscadReturn. retornar reads a fixed set of fields under one selected element with
 * XPath, then each repeated group under that element, and then an optional nested group inside
 * each one. Each field goes on its own line, separated by RetornoTextoUtil's configured line
 * break. A field missing from the document is simply left out. The finished text is sent once,
 * along with the issuer's parameter, the text extension constant and the CNPJ/CPF/IE string given
 * at construction.
 */
package com.evbenix.sped.retorno.conscad;

import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.retorno.RetornoConscad;
import com.evbenix.sped.retorno.RetornoTextoUtil;
import com.sun.org.apache.xpath.internal.XPathAPI;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

/**
 * Adds no state of its own; every input comes through the getters inherited from RetornoConscad.
 */
public class RetornoConscadTexto extends RetornoConscad {

    /**
     * Passes all four values unchanged to the base class; nothing is read here, so a malformed
     * document shows up only when run calls retornar.
     */
    public RetornoConscadTexto(final Document documento, final boolean erroXSD, final Emitente emitente, final String cnpjCpfIe) {
        super(documento, erroXSD, emitente, cnpjCpfIe);
    }

    @Override
    protected void retornar() {
        // Building and sending both happen in this one try, so any exception, whether from an
        // XPath lookup, a cast or a number parse, ends the method before anything is sent.
        try {
            // Collects the report text; every field after the first is preceded by a separator
            // from RetornoTextoUtil.novaLinha.
            final StringBuilder b = new StringBuilder();

            // Every top-level lookup below uses this element as its context. The cast assumes the
            // selected node is an element; any other node type throws ClassCastException, which
            // the catch handles.
            final Element elemento = (Element) XPathAPI.selectSingleNode(getDocumento(), StringDecoder.decode(""));

            Node nodeCampo = XPathAPI.selectSingleNode(elemento, StringDecoder.decode(""));
            // Only this first field is written without a separator in front of it. If it is
            // missing, the next field that is found starts the text with a line break.
            if (nodeCampo != null) {
                b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
            }

            // nodeCampo is reused for each lookup. This is sound only because every block checks
            // it for null before use and keeps nothing from it.
            nodeCampo = XPathAPI.selectSingleNode(elemento, StringDecoder.decode(""));
            if (nodeCampo != null) {
                RetornoTextoUtil.novaLinha(b);
                b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
            }

            nodeCampo = XPathAPI.selectSingleNode(elemento, StringDecoder.decode(""));
            if (nodeCampo != null) {
                RetornoTextoUtil.novaLinha(b);
                b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
            }

            nodeCampo = XPathAPI.selectSingleNode(elemento, StringDecoder.decode(""));
            if (nodeCampo != null) {
                RetornoTextoUtil.novaLinha(b);
                b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
            }

            nodeCampo = XPathAPI.selectSingleNode(elemento, StringDecoder.decode(""));
            if (nodeCampo != null) {
                RetornoTextoUtil.novaLinha(b);
                b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
            }

            nodeCampo = XPathAPI.selectSingleNode(elemento, StringDecoder.decode(""));
            if (nodeCampo != null) {
                RetornoTextoUtil.novaLinha(b);
                b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
            }

            nodeCampo = XPathAPI.selectSingleNode(elemento, StringDecoder.decode(""));
            if (nodeCampo != null) {
                RetornoTextoUtil.novaLinha(b);
                b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
            }

            nodeCampo = XPathAPI.selectSingleNode(elemento, StringDecoder.decode(""));
            if (nodeCampo != null) {
                RetornoTextoUtil.novaLinha(b);
                b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
            }

            // Repeated groups under the element; each one becomes a numbered section. An empty
            // list ends the report after the top-level fields.
            final NodeList modulos = XPathAPI.selectNodeList(elemento, StringDecoder.decode(""));

            // Lookups inside this loop use modulo as their context, so fields are read only from
            // the current group.
            for (int i = 0; i < modulos.getLength(); ++i) {
                final Node modulo = modulos.item(i);

                if (modulo != null) {
                    RetornoTextoUtil.novaLinha(b);
                    // Numbering starts at one: the group at index 0 is written as 1, and the group
                    // at index 2 as 3.
                    b.append(StringDecoder.decode("") + (i + 1));

                    // The group's fields follow the same rule as the top-level ones: a new line
                    // for each field found, nothing for a missing one.
                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    // Campo numérico traduzido em descrição, seguido de um segundo código opcional
                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    // Skipped when the node is missing or its text equals the compared value, so
                    // parseInt only ever sees text that is present.
                    if (nodeCampo != null && !nodeCampo.getTextContent().equals(StringDecoder.decode(""))) {
                        String descricao = StringDecoder.decode("");
                        // parseInt throws NumberFormatException on text that is not a plain
                        // integer, including text with surrounding spaces, because it is not
                        // trimmed. The outer catch then drops the whole report, not just this
                        // group.
                        final Integer codigo = Integer.valueOf(Integer.parseInt(nodeCampo.getTextContent()));

                        // The switch unboxes codigo. Codes 0 to 4 each pick their own label, while
                        // any other code, say 7, falls to default and keeps the value assigned
                        // just above.
                        switch (codigo) {
                        case 0:
                            descricao = StringDecoder.decode("");
                            break;
                        case 1:
                            descricao = StringDecoder.decode("");
                            break;
                        case 2:
                            descricao = StringDecoder.decode("");
                            break;
                        case 3:
                            descricao = StringDecoder.decode("");
                            break;
                        case 4:
                            descricao = StringDecoder.decode("");
                            break;
                        default:
                            break;
                        }

                        // Appended without novaLinha, so the label continues the previous field's
                        // line instead of starting a new one.
                        b.append(StringDecoder.decode("") + descricao);

                        // The second code is read only when the first one was present and parsed;
                        // a group without the first field never shows the second, even if the
                        // second exists.
                        nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                        if (nodeCampo != null && !nodeCampo.getTextContent().equals(StringDecoder.decode(""))) {
                            String descricao2 = StringDecoder.decode("");
                            final Integer codigo2 = Integer.valueOf(Integer.parseInt(nodeCampo.getTextContent()));

                            // Uses the same five-way mapping as above, but the choice is
                            // independent, so the two labels can differ.
                            switch (codigo2) {
                            case 0:
                                descricao2 = StringDecoder.decode("");
                                break;
                            case 1:
                                descricao2 = StringDecoder.decode("");
                                break;
                            case 2:
                                descricao2 = StringDecoder.decode("");
                                break;
                            case 3:
                                descricao2 = StringDecoder.decode("");
                                break;
                            case 4:
                                descricao2 = StringDecoder.decode("");
                                break;
                            default:
                                break;
                            }

                            // Also written on the same line, directly after the first label.
                            b.append(StringDecoder.decode("") + descricao2);
                        }
                    }

                    // Lines resume here, each field on its own line as before.
                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    // Unlike its neighbours, this field is also left out when its text equals the
                    // compared value, not only when the node is missing.
                    if (nodeCampo != null && !nodeCampo.getTextContent().equals(StringDecoder.decode(""))) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    nodeCampo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    if (nodeCampo != null) {
                        RetornoTextoUtil.novaLinha(b);
                        b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                    }

                    // Grupo aninhado com campos próprios
                    Node nodeGrupo = XPathAPI.selectSingleNode(modulo, StringDecoder.decode(""));
                    // The nested group's fields are looked up relative to nodeGrupo. When the
                    // group is missing, all seven are skipped together and no separator is written
                    // for them.
                    if (nodeGrupo != null) {
                        // A field that is missing inside the group skips only its own line; the
                        // fields after it are still written.
                        nodeCampo = XPathAPI.selectSingleNode(nodeGrupo, StringDecoder.decode(""));
                        if (nodeCampo != null) {
                            RetornoTextoUtil.novaLinha(b);
                            b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                        }

                        nodeCampo = XPathAPI.selectSingleNode(nodeGrupo, StringDecoder.decode(""));
                        if (nodeCampo != null) {
                            RetornoTextoUtil.novaLinha(b);
                            b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                        }

                        nodeCampo = XPathAPI.selectSingleNode(nodeGrupo, StringDecoder.decode(""));
                        if (nodeCampo != null) {
                            RetornoTextoUtil.novaLinha(b);
                            b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                        }

                        nodeCampo = XPathAPI.selectSingleNode(nodeGrupo, StringDecoder.decode(""));
                        if (nodeCampo != null) {
                            RetornoTextoUtil.novaLinha(b);
                            b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                        }

                        nodeCampo = XPathAPI.selectSingleNode(nodeGrupo, StringDecoder.decode(""));
                        if (nodeCampo != null) {
                            RetornoTextoUtil.novaLinha(b);
                            b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                        }

                        nodeCampo = XPathAPI.selectSingleNode(nodeGrupo, StringDecoder.decode(""));
                        if (nodeCampo != null) {
                            RetornoTextoUtil.novaLinha(b);
                            b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                        }

                        nodeCampo = XPathAPI.selectSingleNode(nodeGrupo, StringDecoder.decode(""));
                        if (nodeCampo != null) {
                            RetornoTextoUtil.novaLinha(b);
                            b.append(StringDecoder.decode("") + nodeCampo.getTextContent());
                        }
                    }
                }
            }

            // Called once, after every group is written. The report, the issuer's parameter, the
            // text extension constant and the CNPJ/CPF/IE string go out together. A null issuer
            // would throw here, be caught below, and leave nothing sent.
            IntegrationFactory.getFactory().sendConscadReturn(b.toString(), getEmitente().getParametro(), IntegrationFactory.EXTENSAO_TEXTO, getCnpjCpfIe());
        } catch (final Exception e) {
            // The error only reaches the printed stack trace; run still returns normally, so
            // whoever runs this task gets no signal that nothing was sent.
            e.printStackTrace();
        }
    }
}
