package com.evbenix.sped.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Licenca implements Serializable {

    private static final long serialVersionUID = 2544549693889138818L;

    private Long cnpj;
    private Integer ambiente;
    private Long quantidade;
    private Date validade;
    private Produto produto;
    private Boolean atualizaCorretivas;

    private String versao;
    private String assinatura;

    /**
     * Returns the Boolean wrapper as stored, so it is null until set; unboxing it in a condition
     * would then throw NullPointerException.
     */
    public Boolean isAtualizaCorretivas() {
        return atualizaCorretivas;
    }

    public void setAtualizaCorretivas(Boolean atualizaCorretivas) {
        this.atualizaCorretivas = atualizaCorretivas;
    }

    public String getVersao() {
        return this.versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    public Long getCnpj() {
        return cnpj;
    }

    public void setCnpj(Long cnpj) {
        this.cnpj = cnpj;
    }

    public Integer getAmbiente() {
        return ambiente;
    }

    public void setAmbiente(Integer ambiente) {
        this.ambiente = ambiente;
    }

    public Long getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Long quantidade) {
        this.quantidade = quantidade;
    }

    public String getAssinatura() {
        return assinatura;
    }

    /**
     * The parameter named chave is what ends up in assinatura.
     */
    public void setAssinatura(String chave) {
        this.assinatura = chave;
    }

    /**
     * @return the produto
     */
    public Produto getProduto() {
        return produto;
    }

    /**
     * @param modulo the modulo to set
     */
    public void setProduto(Produto modulo) {
        this.produto = modulo;
    }

    public Date getValidade() {
        return validade;
    }

    public void setValidade(Date validade) {
        this.validade = validade;
    }

    @Override
    public String toString() {

        String cnpj = "CNPJ="
                + ((getCnpj() == null || getCnpj().longValue() == 0L) ? "TODOS"
                :
                getCnpj());
        String ambiente = ",Ambiente="
                + ((getAmbiente() == null || getAmbiente().intValue() == 0) ? "TODOS"
                : getAmbiente());

        // Only null counts as unlimited here; a quantity of 0 prints as Quantidade=0, unlike the
        // zero rule used for CNPJ and ambiente.
        String quantidade = ",Quantidade="
                + ((getQuantidade() == null) ? "ILIMITADA"
                : getQuantidade());

        // A fresh SimpleDateFormat per call means no formatter instance is shared between threads;
        // the date prints as two-digit day, two-digit month and four-digit year separated by
        // slashes.
        String validade = ",Validade="
                + ((getValidade() == null) ? "ILIMITADA"
                : new SimpleDateFormat("dd/MM/yyyy").format(getValidade()));

        // A null produto prints as Produto=null, since string concatenation turns null into that
        // text.
        String modulo = ",Produto=" + getProduto();

        // versao, assinatura and atualizaCorretivas are not part of the summary.
        return "[" + cnpj + ambiente + quantidade + validade + modulo + "]";
    }

    /**
     * A numeração inicia em 1 para que o valor 0 seja Nenhum.
     */
    public enum Produto {

        NENHUM(0),
        NFe(1),
        CTe(2),
        NFSe(3),
        SUPPLY_B2B(4),
        NFe_PORTAL(5),
        GUARDIAN(6),
        CONSCAD(7),
        EDOC(8),
        EDOC_NFE(9),
        EDOC_CTE(10),
        EDOC_NFSE(11);

        private final int code;

        Produto(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Matches literal codes in a switch rather than reading each constant's code field, so a
         * new constant needs its own case here; 0, negatives and anything above 11, such as 12,
         * return NENHUM.
         */
        public static Produto getProdutoByCode(int code) {

            switch (code) {
                case 1:
                    return NFe;
                case 2:
                    return CTe;
                case 3:
                    return NFSe;
                case 4:
                    return SUPPLY_B2B;
                case 5:
                    return NFe_PORTAL;
                case 6:
                    return GUARDIAN;
                case 7:
                    return CONSCAD;
                case 8:
                    return EDOC;
                case 9:
                    return EDOC_NFE;
                case 10:
                    return EDOC_CTE;
                case 11:
                    return EDOC_NFSE;
                default:
                    return NENHUM;
            }
        }

    }

}
