/*
 * Bundles one reply: a result flag with msg and serviceid, plus an RglmML under rglm, a U_base1
 * under scbz, a NameML under xmcs and a String xmqy. The nested objects are held by reference, so
 * changing one obtained from a getter changes this reply.
 */
package com.galbetia.wnl.model.resp.zysm;

import java.io.Serializable;

public class ReturnUserInfo  implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String msg;
    /**
     * result is a primitive boolean that reads false until setResult(true) runs; its getter is
     * isResult, following the bean rule for boolean properties.
     */
    private boolean result;
    private RglmML rglm;
    private U_base1 scbz;
    private String serviceid;
    private NameML xmcs;
    /**
     * Only xmqy starts as ""; msg, serviceid and the three nested objects start null.
     */
    private String xmqy = "";

    public String getMsg()
    {
        return this.msg;
    }

    public RglmML getRglm()
    {
        return this.rglm;
    }

    public U_base1 getScbz()
    {
        return this.scbz;
    }

    public String getServiceid()
    {
        return this.serviceid;
    }

    public NameML getXmcs()
    {
        return this.xmcs;
    }

    public String getXmqy()
    {
        return this.xmqy;
    }

    public boolean isResult()
    {
        return this.result;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }

    public void setRglm(RglmML rglm)
    {
        this.rglm = rglm;
    }

    public void setScbz(U_base1 scbz)
    {
        this.scbz = scbz;
    }

    public void setServiceid(String serviceid)
    {
        this.serviceid = serviceid;
    }

    public void setXmcs(NameML xmcs)
    {
        this.xmcs = xmcs;
    }

    public void setXmqy(String xmqy)
    {
        this.xmqy = xmqy;
    }
}
